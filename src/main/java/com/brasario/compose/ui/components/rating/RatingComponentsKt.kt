package com.brasario.compose.ui.components.rating

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import java.util.Locale
import kotlin.math.max
import kotlin.math.min
import shapes.FractionClipShape
import theme.AppTheme

/**
 * A composable function that displays the empty part of a star.
 *
 * @param size The filled fraction of the star, from 0 to 1.
 * @param color The color of the star.
 */
@Composable
internal fun EmptyStar(size: Float, color: Color) {
    // The clip range (size, 1) mirrors FilledStar's (0, size), so this shows the other part of the
    // same star.
    val starModifier = Modifier.fillMaxSize().clip(FractionClipShape(size, 1.0F))
    // Keyed on color only, because size acts through the clip, so the draw lambda is reused when
    // the fraction changes.
    val onDraw = remember(color) { EmptyStarDrawLambda(color) }
    Canvas(starModifier, onDraw)
}

/**
 * A composable function that renders the filled part of a star with a given color.
 *
 * @param size The filled fraction of the star, from 0 to 1.
 * @param color The color of the star.
 */
@Composable
internal fun FilledStar(size: Float, color: Color) {
    val starModifier = Modifier.fillMaxSize().clip(FractionClipShape(0.0F, size))
    val onDraw = remember(color) { FilledStarDrawLambda(color) }
    Canvas(starModifier, onDraw)
}

/**
 * Displays the rating as text followed by five partly filled stars.
 *
 * @param rating The rating to display; the text is only shown when it is above zero.
 * @param modifier The [Modifier] applied to the row.
 * @param count An optional count, unused by the layout.
 * @param onClick An optional click callback, unused by the layout.
 * @param mode The star size and text style of the bar.
 */
@Composable
fun RatingBar(
    rating: Float,
    modifier: Modifier,
    count: Int? = null,
    onClick: (() -> Unit)? = null,
    mode: RatingBarMode
) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        // A zero or negative rating shows only the stars, with no text or spacer.
        if (rating > 0.0F) {
            Text(
                text = String.format(Locale.getDefault(), "%.1f", rating),
                color = AppTheme.colors.ratingText,
                style = mode.textStyle
            )
            Spacer(Modifier.width(AppTheme.dimensions.ratingSpacing))
        }
        // For rating 3.4, stars 1 to 3 get 1 and star 4 gets 3.4 - 4 + 1 = 0.4. Star 5 gets -0.6,
        // which is raised to 0. A rating above 5 never fills a star past 1.
        for (star in 1..5) {
            val position = star.toFloat()
            // Fill fraction of this star, clamped to 0..1
            RatingStar(
                max(min(rating, position) - position + 1, 0.0F),
                Modifier.size(mode.starSize).padding(AppTheme.dimensions.starPadding)
            )
        }
    }
}

/**
 * Composes a rating star with a given fill fraction and colors.
 *
 * @param size The filled fraction of the star, from 0 to 1.
 * @param component The [Modifier] to be applied to the star.
 * @param filledColor The color of the filled part of the star.
 * @param emptyColor The color of the empty part of the star.
 */
@Composable
internal fun RatingStar(
    size: Float,
    component: Modifier,
    filledColor: Color = AppTheme.colors.starFilled,
    emptyColor: Color = AppTheme.colors.starEmpty
) {
    Box(modifier = component) {
        // Box stacks later children on top, so EmptyStar draws over FilledStar, and both fill the
        // whole Box.
        FilledStar(size, filledColor)
        EmptyStar(size, emptyColor)
    }
}
