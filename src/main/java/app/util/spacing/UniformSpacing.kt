package app.util.spacing

import android.widget.Button
import androidx.annotation.DimenRes
import app.util.applyOutlinedButtonColors
import nl.brasario.auctionplatform.dynamictheme.model.DynamicColor
import spacing.Spacing

/**
 * The helpers of app.util (its file class UiHelpers) as an object, which Kotlin callers name
 * UiHelpers (see UiHelpersAlias.kt).
 */
object UniformSpacing {
    fun createUniformInsets(@DimenRes size: Int): Spacing = app.util.createUniformInsets(size)

    fun createUniformMargins(@DimenRes size: Int): Spacing = Spacing(size, size, size, size)

    fun applyOutlinedButtonColors(button: Button, colors: (DynamicColor) -> Int?) =
        button.applyOutlinedButtonColors(colors)
}
