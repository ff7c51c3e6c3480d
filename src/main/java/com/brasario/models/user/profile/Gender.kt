/*
 * Two-value gender enum; Moshi maps it by constant name.
 */
package com.brasario.models.user.profile

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class Gender {
    MALE,
    FEMALE,
}
