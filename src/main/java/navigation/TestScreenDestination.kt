package navigation

/**
 * Opens the test screen activity, which lies outside the navigation graph.
 */
object TestScreenDestination : NavDestination()
