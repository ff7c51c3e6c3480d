/*
 * Typed exceptions that carry web view error or warning text into the crash reporter's log.
 */
package nl.brasario.auctionplatform.features.message.presentation

sealed class AirshipWebViewException(message: String) : Exception(message) {

    data class Error(override val message: String) : AirshipWebViewException(message)

    data class Warning(override val message: String) : AirshipWebViewException(message)
}
