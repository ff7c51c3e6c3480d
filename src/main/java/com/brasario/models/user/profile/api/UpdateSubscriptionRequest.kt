/*
 * Request body pairing a mail subscription id with a subscribe flag.
 */
package com.brasario.models.user.profile.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateSubscriptionRequest(val subscriptionId: MailSubscriptionId, val subscribe: Boolean)
