package navigation

/**
 * Wraps a single direction value so it can be used as a navigation destination.
 */
data class Direction(
    val direction: o2.r_2,
) : NavDestination()
