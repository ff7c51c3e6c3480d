package app.listitems

import androidx.annotation.DrawableRes
import spacing.Spacing

/**
 * How a row of the test screen container sits in its list: [secondaryDrawableEnd] is the drawable
 * behind the row, [clickDrawableEnabled] its enabled flag; the rows take it as their [itemmodel.ItemConfig].
 */
data class ItemConfig(
    val padding: Spacing? = null,
    val margins: Spacing? = null,
    @DrawableRes val secondaryDrawableEnd: Int? = null,
    val clickDrawableEnabled: Boolean = false,
) {
    fun toItemConfig() = itemmodel.ItemConfig(margins = margins, padding = padding, isEnabled = clickDrawableEnabled, background = secondaryDrawableEnd)
}

/** The spacing between the rows of a list. */
typealias ItemSpacingDecoration = decorations.BaseItemModel
