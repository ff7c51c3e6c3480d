/*
 * Builds a settings transform that marks productId's invitation disabled with the given expiry,
 * then drops every state whose expiry is before now, the new one included; states with null expiry
 * are never dropped.
 */
package com.brasario.datalayer.review.storage

internal fun updateReviewInvitationLambda(
    productId: String,
    baseExpireTimeMillis: Long?,
    now: Long
): suspend (ReviewSettings) -> ReviewSettings = { settings ->
    val map = settings.invitationStateMap.toMutableMap()
    val state = ReviewInvitationState(false, baseExpireTimeMillis)
    map[productId] = state

    // Drops states whose expiry time has already passed.
    val actualMap = map
        .filterNot { it.value.expireTimeMillis?.let { expire -> expire < now } ?: false }

    ReviewSettings(actualMap)
}
