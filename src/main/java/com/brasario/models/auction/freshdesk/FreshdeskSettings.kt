package com.brasario.models.auction.freshdesk

import com.squareup.moshi.JsonClass

/**
 * The stored Freshchat settings: restore ids keyed by the hex SHA-256 hash of the user's external
 * id.
 */
@JsonClass(generateAdapter = true)
data class FreshdeskSettings(
    val restoreIds: Map<String, String> = emptyMap(),
)
