package com.brasario.models.auction.freshdesk

/**
 * The stored Freshchat settings: restore ids keyed by the hex SHA-256 hash of the user's external
 * id.
 */
data class FreshdeskSettings(
    val restoreIds: Map<String, String> = emptyMap(),
)
