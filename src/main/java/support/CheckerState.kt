package support

import checker.CheckerContext

/**
 * The state one subtyping check runs in.
 */
class CheckerState(
    val errorTypesEqualToAnything: Boolean,
    val stubTypesEqualToAnything: Boolean,
    val context: CheckerContext,
)
