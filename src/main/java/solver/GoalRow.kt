package solver

/**
 * The solver's goal: the variables still to minimize.
 */
class GoalRow {
    @JvmField
    val variables: MutableList<SolverTerm> = ArrayList()
}
