package com.brasario.compose.features.appsettings.presentation.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.HammerTheme

/** One-line field for the endpoint's container prefix, labelled "Container Prefix" (LAMBDA_1). */
@Composable
fun EndpointPrefixField(
    modifier: Modifier = Modifier,
    prefix: String,
    onPrefixChanged: (String) -> Unit,
) {
    TextField(
        value = prefix,
        onValueChange = onPrefixChanged,
        modifier = modifier,
        label = LAMBDA_1,
        singleLine = true,
    )
}

/** A row with [text] and a radio button; tapping either selects it. */
@Composable
fun LabelOption(
    text: String,
    isSelected: Boolean,
    onSelect: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
            .clickable(onClick = onSelect)
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(text = text, modifier = Modifier.weight(1f), style = HammerTheme.textStyles.body)
        RadioButton(selected = isSelected, onClick = onSelect)
    }
}

/** A recent endpoint's URL with a radio button marking the endpoint in use. */
@Composable
fun RecentEndpointItem(
    endpoint: String,
    isSelected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(text = endpoint, modifier = Modifier.weight(1f), style = HammerTheme.textStyles.body)
        RadioButton(selected = isSelected, onClick = onClick)
    }
}
