/*
 * Navigation destination that carries an AndroidX NavDirections object.
 */
package navigation

data class Direction(
    val direction: androidx.navigation.NavDirections,
) : NavDestination()
