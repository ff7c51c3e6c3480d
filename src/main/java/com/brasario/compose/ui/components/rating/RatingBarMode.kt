package com.brasario.compose.ui.components.rating

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** The star size and rating text style of a [RatingBar]. */
enum class RatingBarMode(val starSize: Dp, val textStyle: TextStyle) {
    SMALL(16.dp, TextStyle(fontWeight = FontWeight.Bold, fontSize = 12.sp)),
}
