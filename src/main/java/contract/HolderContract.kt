package contract

import splash.ExitCondition

/**
 * A splash screen implementation: applyThemeStyles sets the splash theme's attributes (and the
 * theme that follows it) before the content is set, setListener keeps the splash on screen while
 * the condition holds.
 */
interface HolderContract {
    fun applyThemeStyles()

    fun setListener(listener: ExitCondition)
}
