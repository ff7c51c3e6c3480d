package app.util.spacing

import androidx.annotation.DimenRes
import spacing.Spacing

/** The spacing helpers of app.util as an object, which Kotlin callers name UiHelpers (see UiHelpersAlias.kt). */
object UniformSpacing {
    fun createUniformInsets(@DimenRes size: Int): Spacing = app.util.createUniformInsets(size)

    fun createUniformMargins(@DimenRes size: Int): Spacing = Spacing(size, size, size, size)
}
