package support

import checker.CheckerContext

/**
 * Creates the state for a subtyping check; the trailing mask marks which arguments were left at
 * their defaults (the two refiners, passed as null here).
 */
object CheckerStates {
    @JvmStatic
    fun create(
        errorTypesEqualToAnything: Boolean,
        stubTypesEqualToAnything: Boolean,
        context: CheckerContext,
        kotlinTypePreparator: Any?,
        kotlinTypeRefiner: Any?,
        defaults: Int,
    ): CheckerState = CheckerState(errorTypesEqualToAnything, stubTypesEqualToAnything, context)
}
