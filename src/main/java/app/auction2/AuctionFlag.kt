package app.auction2

import com.squareup.moshi.JsonClass

/**
 * A stored yes/no setting, kept in a JSON data store (the home screen keeps whether the language
 * promo was shown in one). A new store starts with the default, false.
 */
@JsonClass(generateAdapter = true)
data class AuctionFlag(
    val value: Boolean = false,
)
