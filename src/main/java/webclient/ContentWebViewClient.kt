package webclient

import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.brasario.components.ui.webcontent.WebContentComponent

/**
 * The web content component's client: local assets are served by the component's asset loader,
 * and http(s) links go to the component's event handler when one is set. (The same role is
 * kind 1 of app.webdialog.WebDialogClient, which needs the web screens to compile.)
 */
class ContentWebViewClient(private val component: WebContentComponent) : WebViewClient() {

    // Every request goes through the asset loader; it answers only for its own origin.
    override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest): WebResourceResponse? =
        component.assetLoader.shouldInterceptRequest(request.url)

    // The "http" prefix matches both http and https. Without an event handler the WebView loads
    // the link itself.
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest): Boolean {
        val scheme = request.url.scheme
        if (scheme != null && scheme.startsWith("http")) {
            val eventHandler = component.eventHandler
            if (eventHandler != null) {
                eventHandler.onUriChanged(request.url)
                return true
            }
        }
        return false
    }
}
