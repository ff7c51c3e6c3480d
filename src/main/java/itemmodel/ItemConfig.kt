package itemmodel

import androidx.annotation.DrawableRes
import spacing.Spacing

/**
 * How a list row sits in the list: margins around its root view and padding inside it (each null
 * leaves the layout's own), plus an enabled flag that items may keep state in, and the drawable
 * behind the row (null leaves the layout's own).
 */
data class ItemConfig @JvmOverloads constructor(
    val margins: Spacing? = null,
    val padding: Spacing? = null,
    val isEnabled: Boolean = false,
    @DrawableRes val background: Int? = null,
    val usesDataBinding: Boolean = false,
)
