package nl.brasario.auctionplatform.consent.model

import Z9.t_2
import java.util.Date

/**
 * ConsentSettings() consents to nothing and takes its timestamp from the moment it is created.
 */
@t_2(generateAdapter = true)
data class ConsentSettings(
    val required: Boolean = false,
    val functional: Boolean = false,
    val analytics: Boolean = false,
    val marketing: Boolean = false,
    val socialMedia: Boolean = false,
    val updatedAt: Date = Date(),
) {

}
