package report

import org.json.JSONObject
import java.io.File

/**
 * One stored crash report: its file and the JSON read from it. The JSON text is what is sent.
 */
class CrashReport(val file: File, val json: JSONObject?) {
    val timestamp: Long? = json?.optLong("timestamp", -1L)?.takeIf { it >= 0 }
    val callstack: String? = json?.optString("callstack")?.takeIf { it.isNotEmpty() }

    /** A report without a call stack or a time is not sent. */
    fun isValid(): Boolean = callstack != null && timestamp != null

    fun delete(): Boolean = file.delete()

    override fun toString(): String = json?.toString() ?: "{}"
}
