package com.brasario.components.ui.webcontent

import assetloader.WebAssetLoader
import nightmode.NightModeState
import pairs.ValuePair
import webassets.AssetsPathHandler
import webbridge.ChromeClient
import events.EventHandler
import webbridge.NativeBridge
import webclient.ContentWebViewClient
import webfeatures.WebFeatures
import websupport.PathEntry
import websupport.PathHandler
import websupport.SettingsHelper
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.util.AttributeSet
import android.webkit.WebView

@SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
class WebContentComponent(context: Context, attr: AttributeSet?) :
    WebView(context.contextBelowAPI22(), attr, 0) {

    private var data: String? = null

    var position: Int? = null

    var eventHandler: EventHandler? = null

    // Serves the bundled web assets under "/".
    val assetLoader = WebAssetLoader(
        arrayListOf(
            ValuePair("/", PathHandler().apply {
                handler = AssetsPathHandler().also { it.context = context }
            })
        ).map { PathEntry(it.first as String, it.second as PathHandler) }
    )

    init {
        setBackgroundColor(Color.TRANSPARENT)
        this.webChromeClient = ChromeClient(0)
        this.webViewClient = ContentWebViewClient(1, this)
        settings.javaScriptEnabled = true
        if (WebFeatures.isSupported("FORCE_DARK")) {
            if (isDarkTheme()) {
                SettingsHelper.setForceDark(settings, 2)
            } else {
                SettingsHelper.setForceDark(settings, 0)
            }
        }
        addJavascriptInterface(NativeBridge(this), "HammerNativeBridge")
        isFocusable = true
        isFocusableInTouchMode = true
    }

    fun isDarkTheme(): Boolean {
        val nightMode = NightModeState.defaultNightMode
        // -1 follows the system setting, 2 forces night mode; anything else is light
        return if (nightMode == -1) {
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

private fun Context.contextBelowAPI22(): Context {
    return if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
        createConfigurationContext(Configuration())
    } else this
}
