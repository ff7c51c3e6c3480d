/*
 * Enumerates three app regions; Moshi handles it without a generated adapter.
 */
package nl.brasario.auctionplatform.features.languageregion.usecase

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class AppRegion {
    DUTCH,
    BELGIAN,
    GERMAN
}
