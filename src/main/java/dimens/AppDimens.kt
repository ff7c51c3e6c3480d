package dimens

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Fixed dimensions of the compose screens. */
object AppDimens {
    val standard = Standard()

    /** [spacing]: between and around the items of a list. */
    class Standard(val spacing: Dp = 16.dp)
}
