/*
 * Holds the test screen's optional custom endpoint, a set of recent endpoints in which equal
 * entries merge into one, and tealiumEnvironment, which defaults to DEFAULT.
 */
package com.brasario.models.user.testscreen.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TestScreenSettings(
	val customEP: HammerCustomEP? = null,
	val recentEps: Set<HammerCustomEP> = emptySet(),
	val tealiumEnvironment: TealiumEnvironment = TealiumEnvironment.DEFAULT
) {

	@JsonClass(generateAdapter = false)
	enum class TealiumEnvironment {
		DEFAULT,
		DEV,
		QA,
		PROD
	}
}
