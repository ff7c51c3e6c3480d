/*
 * Wraps a WebView that shows HTML fragments inside a fixed page shell whose stylesheet and scripts
 * come from bundled assets. The constructor sets transparency, both clients, JavaScript, force
 * dark and a native bridge in one pass. After that, setData loads content and skips a fragment
 * that matches the last one. isDarkTheme feeds both the force-dark setting and the page's
 * color-scheme tag.
 */
package com.brasario.components.ui.webcontent

import events.EventHandler
import webbridge.NativeBridge
import webclient.ContentWebViewClient
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.util.AttributeSet
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.appcompat.app.AppCompatDelegate
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewAssetLoader
import androidx.webkit.WebViewFeature

@SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
class WebContentComponent(context: Context, attr: AttributeSet?) :
    WebView(context.contextBelowAPI22(), attr, 0) {

    /**
     * Last fragment passed to setData; it starts null, so the first call always loads.
     */
    private var data: String? = null

    var position: Int? = null

    var eventHandler: EventHandler? = null

    // Serves the bundled web assets under "/".
    val assetLoader = WebViewAssetLoader.Builder()
        .addPathHandler("/", WebViewAssetLoader.AssetsPathHandler(context))
        .build()

    init {
        setBackgroundColor(Color.TRANSPARENT)
        this.webChromeClient = WebChromeClient()
        this.webViewClient = ContentWebViewClient(this)
        settings.javaScriptEnabled = true
        // Force dark is chosen once, at construction, so a later theme change does not update it.
        // setData, by contrast, reads isDarkTheme again on every new load.
        if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
            if (isDarkTheme()) {
                WebSettingsCompat.setForceDark(settings, WebSettingsCompat.FORCE_DARK_ON)
            } else {
                WebSettingsCompat.setForceDark(settings, WebSettingsCompat.FORCE_DARK_OFF)
            }
        }
        // Page scripts reach NativeBridge as the global HammerNativeBridge; the bridge is given
        // this view.
        addJavascriptInterface(NativeBridge(this), "HammerNativeBridge")
        isFocusable = true
        isFocusableInTouchMode = true
    }

    fun isDarkTheme(): Boolean {
        val nightMode = AppCompatDelegate.getDefaultNightMode()
        // -1 follows the system setting, 2 forces night mode; anything else is light
        return if (nightMode == -1) {
            // Example: mode -1 on a device whose configuration is in night mode gives true; mode 1
            // gives false without reading the configuration.
            resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK ==
                    Configuration.UI_MODE_NIGHT_YES
        } else nightMode == 2
    }

    // Below API 23 long clicks are consumed without calling super.
    override fun performLongClick(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            super.performLongClick()
        } else true
    }

    // Wraps the given html fragment in a full page and loads it, unless it is unchanged.
    fun setData(html: String) {
        if (html != this.data) {
            this.data = html
            // Base URL and history URL are null. The links point at appassets.androidplatform.net,
            // the default WebViewAssetLoader domain, where the "/" path handler maps
            // /web/style.css to the asset web/style.css.
            loadDataWithBaseURL(
                null,
                """<!doctype html>
                |<html>
                |    <head>
                |        <meta name="color-scheme" content="${if (isDarkTheme()) "dark" else "light"}" />
                |        <meta name="viewport" content="width=device-width, initial-scale=1,
                |        maximum-scale=1, user-scalable=no">
                |        <link rel="stylesheet" href="https://appassets.androidplatform.net/web/style.css"/>
                |        <script type="text/javascript" src="https://appassets.androidplatform.net/web/iframeResizer.min.js"></script>
                |        <script type="text/javascript" src="https://appassets.androidplatform.net/web/iframe.js"></script>
                |    </head>
                |    <body>
                |        $html
                |    </body>
                |</html>
        """.trimMargin(),
                "text/html",
                "UTF-8",
                null
            )
        }
    }
}

/**
 * On API 22 and below, the WebView is built on a context created from an empty Configuration
 * instead of the caller's context; from API 23 on, the caller's context is used. The asset loader
 * keeps the original context either way.
 */
private fun Context.contextBelowAPI22(): Context {
    return if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
        createConfigurationContext(Configuration())
    } else this
}
