/*
 * Stored visibility flag and optional expiry time for one product's review invitation.
 */
package com.brasario.datalayer.review.storage

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReviewInvitationState(
    val enabled: Boolean,
    val expireTimeMillis: Long?
)
