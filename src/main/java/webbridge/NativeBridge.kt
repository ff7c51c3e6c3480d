package webbridge

import android.net.Uri
import android.webkit.JavascriptInterface
import com.brasario.components.ui.webcontent.WebContentComponent

/**
 * The object the page's scripts reach as window.HammerNativeBridge. The WebView calls it on its
 * own background thread, so each report is posted to the component's thread before the
 * component's event handler hears it.
 */
class NativeBridge(private val component: WebContentComponent) {

    /**
     * The page changed its state (its content was loaded or resized): the component is measured
     * again and the event handler is told.
     */
    @JavascriptInterface
    fun onChanged(state: Int) {
        component.post {
            component.requestLayout()
            component.eventHandler?.onChanged(state)
        }
    }

    /**
     * The page opened a link; a null or empty value passes on as null.
     */
    @JavascriptInterface
    fun onUriChanged(uri: String?) {
        component.post {
            component.eventHandler?.onUriChanged(uri?.takeIf { it.isNotEmpty() }?.let(Uri::parse))
        }
    }
}
