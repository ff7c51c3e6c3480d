package json

import com.brasario.models.common.api.HammerResponse
import com.squareup.moshi.JsonAdapter

/**
 * Moshi adapter of the API's error envelope.
 */
typealias HammerResponseAdapter = JsonAdapter<HammerResponse>
