package navigation

/**
 * Where a view model asks the activity to go: a navigation-graph action, generated directions, an
 * outside URL or the test screen. The activity's navigate(...) picks the way by type.
 */
sealed class NavDestination
