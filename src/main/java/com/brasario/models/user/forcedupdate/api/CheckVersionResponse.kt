package com.brasario.models.user.forcedupdate.api

import com.squareup.moshi.JsonClass

/**
 * The answer of system/check-version: whether this app version must be updated before use.
 */
@JsonClass(generateAdapter = true)
data class CheckVersionResponse(val updateRequired: Boolean)
