// Stand-in for Airship's web view client (com.urbanairship.webkit.AirshipWebViewClient), under the
// name this project's files give it; Airship is not served. The platform's client, whose page
// callbacks the message screen overrides; Airship's JavaScript bridge is not there.
package webclient

import android.webkit.WebViewClient

/** The web view client of a message web view. */
open class BaseWebViewClient : WebViewClient()
