/*
 * Navigation destination given by a URL string, printed as Url(url=...).
 */
package navigation

data class UrlDestination(
    val url: String,
) : NavDestination() {
    override fun toString() = "Url(url=$url)"
}
