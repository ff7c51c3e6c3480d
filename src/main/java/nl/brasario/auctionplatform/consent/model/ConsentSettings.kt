/*
 * Moshi-serialized consent flags per category and the time they were set; each flag defaults to
 * false and the time to now.
 */
package nl.brasario.auctionplatform.consent.model

import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class ConsentSettings(
    val required: Boolean = false,
    val functional: Boolean = false,
    val analytics: Boolean = false,
    val marketing: Boolean = false,
    val socialMedia: Boolean = false,
    val updatedAt: Date = Date(),
) {

}
