/*
 * Holds either a parsed CordovaSettings or a failure reason; being sealed, it has only these two
 * cases.
 */
package nl.brasario.auctionplatform.settings.model

sealed class CordovaSettingsResult() {
  data class Failure(val reason: String) : CordovaSettingsResult()
  data class Success(val settings: CordovaSettings) : CordovaSettingsResult()
}
