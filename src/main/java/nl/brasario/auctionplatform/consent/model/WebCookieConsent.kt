/*
 * Moshi model of a cookie consent record holding a timestamp and an optional set of purpose flags.
 */
package nl.brasario.auctionplatform.consent.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class WebCookieConsent(
  val timestamp: Date,
  @Json(name = "purposes") val consentPreferences: Preferences?,
) {
  /**
   * Maps the upper-case purpose keys onto five consent flags; all five keys must be present.
   */
  @JsonClass(generateAdapter = true)
  data class Preferences(
    @Json(name = "NECESSARY") val required: Boolean,
    @Json(name = "FUNCTIONAL") val functional: Boolean,
    @Json(name = "ANALYTICS") val analytics: Boolean,
    @Json(name = "MARKETING") val marketing: Boolean,
    @Json(name = "SOCIAL_MEDIA") val socialMedia: Boolean,
  )
}
