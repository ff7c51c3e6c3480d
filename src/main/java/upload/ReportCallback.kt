package upload

import com.facebook.GraphRequest
import com.facebook.GraphResponse
import report.CrashReport

/**
 * Kind 1: once the reports were accepted, their files are deleted so they are sent only once.
 * A failed post keeps them for the next start.
 */
class ReportCallback(private val kind: Int, private val reports: List<CrashReport>) : GraphRequest.Callback {
    override fun onCompleted(response: GraphResponse) {
        if (response.error != null) return
        if (kind == 1) {
            try {
                if (response.jsonObject?.optBoolean("success") != false) reports.forEach { it.delete() }
            } catch (e: SecurityException) {
            }
        }
    }
}
