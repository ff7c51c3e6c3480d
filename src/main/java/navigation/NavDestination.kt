package navigation

/**
 * Where a view model asks the screen's activity to go: an action of the navigation graph
 * ([NavControllerAction]), generated directions ([Direction]) or a web address
 * ([UrlDestination]). HammerActivity.navigate tells them apart.
 */
abstract class NavDestination
