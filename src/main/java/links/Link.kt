package links

/**
 * Where a tapped link leads: a screen of the app ([InAppLink]) or a web page ([UrlLink]).
 */
abstract class Link
