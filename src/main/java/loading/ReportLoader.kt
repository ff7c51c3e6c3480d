package loading

import org.json.JSONException
import org.json.JSONObject
import report.CrashReport
import java.io.File
import java.io.IOException

/**
 * Reads a report file; an unreadable or malformed file gives a report without JSON, which is
 * not valid.
 */
object ReportLoader {
    @JvmStatic
    fun load(file: File): CrashReport {
        val json = try {
            JSONObject(file.readText())
        } catch (e: IOException) {
            null
        } catch (e: JSONException) {
            null
        }
        return CrashReport(file, json)
    }
}
