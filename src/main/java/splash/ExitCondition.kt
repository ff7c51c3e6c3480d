package splash

/**
 * Asked before each frame while the splash screen is shown: true keeps the splash on screen.
 */
fun interface ExitCondition {
    fun shouldKeepOnScreen(): Boolean
}
