/*
 * Renders a text block clamped to a line limit, with a centered see-more button that appears only
 * while the clamped layout reports visual overflow. The layout callback sets the overflow flag
 * after each measurement, and the button sets the expanded flag, which lifts the line limit;
 * nothing sets it back to collapsed. Height changes are animated.
 */
package com.brasario.compose.ui.components.text

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import com.brasario.compose.R
import theme.AppTheme

/**
 * Shows [text] cut to [maxLines] lines; when it overflows, a button below expands it to its full length.
 */
@Composable
fun ExpandableText(
    text: String,
    maxLines: Int,
    modifier: Modifier = Modifier,
    style: TextStyle = LocalTextStyle.current,
    color: Color,
) {
    // Held with remember, not rememberSaveable, so it resets to collapsed when the composable
    // leaves composition.
    var isExpanded by remember { mutableStateOf(false) }
    // Starts false, so the button stays hidden until the first layout reports overflow.
    var hasOverflow by remember { mutableStateOf(false) }
    Column(modifier = modifier) {
        Text(
            text = text,
            modifier = Modifier.fillMaxWidth().animateContentSize(),
            color = color,
            overflow = TextOverflow.Ellipsis,
            maxLines = if (isExpanded) Int.MAX_VALUE else maxLines,
            onTextLayout = { textLayoutResult -> hasOverflow = textLayoutResult.hasVisualOverflow },
            style = style,
        )
        // Example: a five-line text with maxLines 3 overflows and shows the button; after the tap
        // the limit becomes unlimited, overflow turns false and the button hides.
        AnimatedVisibility(visible = !isExpanded && hasOverflow) {
            TextButton(onClick = { isExpanded = true }) {
                Text(
                    text = stringResource(R.string.see_more),
                    modifier = Modifier.fillMaxWidth(),
                    style = AppTheme.typography.button,
                    color = AppTheme.colors.link,
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}
