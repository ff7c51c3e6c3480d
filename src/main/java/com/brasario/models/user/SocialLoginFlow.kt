package com.brasario.models.user

import com.squareup.moshi.JsonClass

/**
 * Indicates whether socialLogin was called from
 * login process or registration process
 */
@JsonClass(generateAdapter = false)
enum class SocialLoginFlow { LOGIN, REGISTRATION }
