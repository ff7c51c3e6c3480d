// Stand-in for Airship's web chrome client (com.urbanairship.webkit.AirshipWebChromeClient), under
// the name this project's files give it; Airship is not served. It keeps the activity and adds
// nothing to the platform's client: the message screen overrides only the console messages.
package webchrome

import android.app.Activity
import android.webkit.WebChromeClient

/** The web chrome client of a message web view, for the activity that shows it. */
open class ActivityWebChromeClient(protected val activity: Activity?) : WebChromeClient()
