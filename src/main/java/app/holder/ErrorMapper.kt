package app.holder

import com.brasario.models.common.api.HammerResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonEncodingException
import com.squareup.moshi.Moshi
import crashreporting.CrashReporter
import retrofit2.HttpException
import timber.log.Timber

/**
 * Reads the error body of a failed request as a HammerResponse, so callers can look at the
 * backend's error codes and messages.
 */
class ErrorMapper(moshi: Moshi, private val crashReporter: CrashReporter) {

    private val adapter: JsonAdapter<HammerResponse> = moshi.adapter(HammerResponse::class.java)

    /**
     * Returns null when there is no response or no error body, or when the body is malformed JSON.
     * A malformed body is also reported. string() consumes the body, so it can be read only once
     * here.
     */
    fun parseErrorResponse(e: HttpException): HammerResponse? {
        return e.response()?.errorBody()?.string()?.let {
            try {
                adapter.fromJson(it)
            } catch (exception: JsonEncodingException) {
                crashReporter.report(exception)
                Timber.e(exception)
                null
            }
        }
    }
}
