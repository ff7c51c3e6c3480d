/*
 * Persisted review settings: invitation states keyed by product id.
 */
package com.brasario.datalayer.review.storage

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReviewSettings(
    val invitationStateMap: Map<String, ReviewInvitationState>
)
