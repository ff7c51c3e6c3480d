package lambdas

import splash.ExitCondition

/**
 * Kind 1: the default splash exit condition, which never keeps the splash on screen.
 */
class SelectorLambda(private val kind: Int) : ExitCondition {
    override fun shouldKeepOnScreen(): Boolean = false
}
