/*
 * Describes a test endpoint by site label, environment and an optional prefix, and builds its base
 * URL from them.
 */
package com.brasario.models.user.testscreen.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HammerCustomEP(
    val prefix: String = "",
    val labelType: LabelType = LabelType.VVNL,
    val environmentType: EnvironmentType = EnvironmentType.DEV,
) {

    @JsonClass(generateAdapter = false)
    enum class EnvironmentType {
        DEV,
        TEST
    }

    @JsonClass(generateAdapter = false)
    enum class LabelType(val host: String) {
        VVNL("site-nl.example"),
        VVBE("site-be.example"),
        SLSNL("site2-nl.example"),
        GOWINIT("site-de.example");
    }

    fun getUrl(
        host: String = labelType.host
    ): String {
        return if (prefix.isNotEmpty()) {
            "https://$prefix.${environmentType.name.lowercase()}.$host"
        } else {
            "https://www.$host"
        }
    }
}
