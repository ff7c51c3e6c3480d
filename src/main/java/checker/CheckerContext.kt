package checker

/**
 * The settings a type check runs with; instance is the default one.
 */
class CheckerContext(val errorTypesEqualToAnything: Boolean) {
    companion object {
        @JvmField
        val instance = CheckerContext(false)
    }
}
