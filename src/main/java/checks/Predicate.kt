package checks

/** A condition that is checked again each time it is asked. */
interface Predicate {
    fun check(): Boolean
}
