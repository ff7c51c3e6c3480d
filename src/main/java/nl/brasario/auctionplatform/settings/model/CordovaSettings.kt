/*
 * Describes the settings JSON that Moshi reads and writes, with @Json mapping the JSON key names
 * onto the property names. Every top-level field is nullable and defaults to null, so an absent
 * key leaves that field null.
 */
package nl.brasario.auctionplatform.settings.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class CordovaSettings(
  val sessionToken: String? = null,
  val recentlyViewedProductIds: List<String>? = null,
  val isVavabid: Boolean? = null,
  @Json(name = "vvCookieAccepted") val acceptedConsents: AcceptedConsents? = null,
) {

  @JsonClass(generateAdapter = true)
  data class AcceptedConsents(
    val timestamp: Date,
    @Json(name = "purposes") val consentPreferences: ConsentPreferences?,
  )

  @JsonClass(generateAdapter = true)
  data class ConsentPreferences(
    @Json(name = "NECESSARY") val required: Boolean,
    @Json(name = "FUNCTIONAL") val functional: Boolean,
    @Json(name = "ANALYTICS") val analytics: Boolean,
    @Json(name = "MARKETING") val marketing: Boolean,
    @Json(name = "SOCIAL_MEDIA") val socialMedia: Boolean,
  )
}
