package solver

/**
 * A variable of the layout solver with its strength in each of the nine strength levels.
 */
class SolverTerm(val name: String) {
    @JvmField
    val strengths = FloatArray(9)

    override fun toString(): String = name
}
