package nl.brasario.auctionplatform.consent.model

import Z9.p_2
import Z9.t_2
import java.util.Date

/**
 * Preferences may be null even though timestamp may not.
 */
@t_2(generateAdapter = true)
data class WebCookieConsent(
  val timestamp: Date,
  @p_2(name = "purposes") val consentPreferences: Preferences?,
) {
  /**
   * These mirror the ConsentSettings flags, with required read under the name "NECESSARY".
   */
  @t_2(generateAdapter = true)
  data class Preferences(
    @p_2(name = "NECESSARY") val required: Boolean,
    @p_2(name = "FUNCTIONAL") val functional: Boolean,
    @p_2(name = "ANALYTICS") val analytics: Boolean,
    @p_2(name = "MARKETING") val marketing: Boolean,
    @p_2(name = "SOCIAL_MEDIA") val socialMedia: Boolean,
  )
}
