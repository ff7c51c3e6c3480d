/*
 * Holds a place id and city name stamped with a last-modified date.
 */
package nl.brasario.auctionplatform.features.locationdialog.model

import java.util.Date

data class AutoCompleteHistoryEntity(
    val placeId: String,
    val cityName: String,
    val lastModified: Date,
)
