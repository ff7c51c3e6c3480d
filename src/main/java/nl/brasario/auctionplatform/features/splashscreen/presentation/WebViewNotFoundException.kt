/*
 * Error object signalling that no usable WebView was found.
 */
package nl.brasario.auctionplatform.features.splashscreen.presentation

internal data object WebViewNotFoundException : Exception("WebView is not enabled/found.")
