// Stand-in for the unserved Apptentive SDK (apptentive-kit-android): only what the project uses.
package apptentive.com.android.serialization.json

import com.google.gson.Gson
import com.google.gson.JsonParseException

/** The JSON converter. */
object a_2 {

    private val gson = Gson()

    /** Reads [json] as an instance of [type]. */
    @JvmStatic
    @Throws(JsonException::class)
    fun a(type: Class<*>, json: String): Any? =
        try {
            gson.fromJson(json, type)
        } catch (e: JsonParseException) {
            throw JsonException("Unable to parse JSON as ${type.name}", e)
        }

    /** Writes [value] as JSON text. */
    @JvmStatic
    @Throws(JsonException::class)
    fun b(value: Any?): String =
        try {
            gson.toJson(value)
        } catch (e: RuntimeException) {
            throw JsonException("Unable to write ${value?.javaClass?.name} as JSON", e)
        }
}
