package instrument

import com.facebook.FacebookSdk
import com.facebook.GraphRequest
import org.json.JSONArray
import org.json.JSONObject
import java.io.File

/**
 * Where the instrumentation reports are kept and how they are sent.
 */
object ViewFinder {
    private const val REPORTS_DIRECTORY = "instrument"

    /**
     * The reports directory in the app's cache, created on first use; null when it can't be made.
     */
    @JvmStatic
    fun reportsDirectory(): File? {
        val directory = File(FacebookSdk.getApplicationContext().cacheDir, REPORTS_DIRECTORY)
        return if (directory.exists() || directory.mkdirs()) directory else null
    }

    /**
     * Posts the reports as one parameter to the app's instruments edge.
     */
    @JvmStatic
    fun post(key: String, reports: JSONArray, callback: GraphRequest.Callback) {
        val params = JSONObject().put(key, reports.toString())
        GraphRequest.newPostRequest(null, "${FacebookSdk.getApplicationId()}/instruments", params, callback).executeAsync()
    }
}
