/*
 * Drives WebView callbacks for four kinds of owner, branching on kind in each override. Every case
 * that is not handled falls back to the WebViewClient default. Kind 2 does the most: it watches
 * URLs for the dialog's redirect prefix, turns its query parameters into completion, cancel or
 * error calls on WebDialog, and toggles the progress and overlay UI as pages load. Kind 1 sends
 * requests to the component's asset loader and its URL changes to its event handler. Kinds 0 and 3
 * only hide a loading indicator once a page finishes.
 */
package app.webdialog

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.net.http.SslError
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.brasario.components.ui.webcontent.WebContentComponent
import com.facebook.FacebookDialogException
import com.facebook.FacebookRequestError
import com.facebook.FacebookServiceException
import com.facebook.internal.Utility as TextUtility
import app.util.WebDialog
import nl.brasario.auctionplatform.features.gamification.qualifiogame.presentation.QualifioGameFragment
import nl.brasario.auctionplatform.features.web.presentation.WebFragment
import java.util.regex.Pattern

/**
 * WebView client shared by several owners; [kind] tells what [target] is:
 * 0 = Qualifio game fragment, 1 = web content component, 2 = web dialog, 3 = web fragment.
 */
class WebDialogClient(private val kind: Int, private val target: Any?) : WebViewClient() {

    /**
     * Builds a client fixed to kind 2 for the given dialog.
     */
    constructor(dialog: WebDialog) : this(2, dialog)

    /**
     * Only kind 2 acts on this String overload, and its url is assumed to be non-null.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        when (kind) {
            2 -> {
                val uri = Uri.parse(url)
                // For example, a path of /v2.0/dialog/oauth or /dialog/feed matches the pattern
                // below, while /login does not.
                val path = uri.path
                // True for Facebook dialog pages, which stay inside the WebView
                val shouldOverride = path != null && Pattern.matches("^/(v\\d+\\.\\d+/)??dialog/.*", path)
                val dialog = target as WebDialog

                if (url!!.startsWith(dialog.redirectPrefix)) {
                    val values = dialog.parseParams(url)

                    // Each value is taken from the first key that is present. The error comes from
                    // error, then error_type. The message comes from error_msg, then
                    // error_message, then error_description.
                    var error = values.getString("error")
                    if (error == null) {
                        error = values.getString("error_type")
                    }

                    var errorMessage = values.getString("error_msg")
                    if (errorMessage == null) {
                        errorMessage = values.getString("error_message")
                    }
                    if (errorMessage == null) {
                        errorMessage = values.getString("error_description")
                    }

                    val errorCodeString = values.getString("error_code")
                    // The code stays INVALID_ERROR_CODE when it is absent, empty or not an
                    // integer. For example, error_code=abc keeps the invalid value, while
                    // error_code=190 parses to 190.
                    var errorCode = FacebookRequestError.INVALID_ERROR_CODE
                    if (errorCodeString != null && !TextUtility.isNullOrEmpty(errorCodeString)) {
                        try {
                            errorCode = Integer.parseInt(errorCodeString)
                        } catch (ex: NumberFormatException) {
                            errorCode = FacebookRequestError.INVALID_ERROR_CODE
                        }

                    }

                    // Success needs all three to be absent. The completed flag is set before
                    // calling the listener, so a repeated redirect cannot complete the dialog
                    // twice.
                    if (TextUtility.isNullOrEmpty(error) && TextUtility.isNullOrEmpty(errorMessage) &&
                        errorCode == FacebookRequestError.INVALID_ERROR_CODE
                    ) {
                        val l = dialog.listener
                        if (l != null && !dialog.completed) {
                            dialog.completed = true
                            l.onComplete(values, null)
                            dialog.dismiss()
                        }
                    } else if (error != null &&
                        (error == "access_denied" ||
                                error == "OAuthAccessDeniedException")
                    ) {
                        dialog.cancel()
                    } else if (errorCode == 4201) {
                        dialog.cancel()
                    } else {
                        // Any other error is passed on as a FacebookServiceException that carries
                        // the code, the error type and the message.
                        val requestError = FacebookRequestError(
                            errorCode,
                            error,
                            errorMessage
                        )
                        dialog.onError(FacebookServiceException(requestError, errorMessage))
                    }
                    // Don't process any redirects that we've detected.
                    return true
                } else if (url.startsWith("fbconnect://cancel")) {
                    dialog.cancel()
                    return true
                } else if (shouldOverride || url.contains("touch")) {
                    return false
                }
                // Any other URL is opened in an external activity.
                try {
                    // If no activity can handle the URL, false is returned, so the WebView loads
                    // the URL itself instead.
                    dialog.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                } catch (e: ActivityNotFoundException) {
                    return false
                }
                return true
            }
            else -> return super.shouldOverrideUrlLoading(view, url)
        }
    }

    override fun onReceivedError(
        view: WebView?,
        errorCode: Int,
        description: String?,
        failingUrl: String?,
    ) {
        when (kind) {
            2 -> {
                // Each load error is passed to the dialog as a FacebookDialogException with the
                // description, code and failing URL.
                super.onReceivedError(view, errorCode, description, failingUrl)
                val facebookDialogException = FacebookDialogException(
                    description, errorCode,
                    failingUrl
                )
                (target as WebDialog).onError(facebookDialogException)
            }
            else -> super.onReceivedError(view, errorCode, description, failingUrl)
        }
    }

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        when (kind) {
            2 -> {
                super.onReceivedSslError(view, handler, error)
                // On SSL errors, cancel the load and raise an error
                handler!!.cancel()
                // The error has no message or URL and uses the SSL handshake error code.
                val facebookDialogException =
                    FacebookDialogException(null, WebViewClient.ERROR_FAILED_SSL_HANDSHAKE, null)
                (target as WebDialog).onError(facebookDialogException)
            }
            else -> super.onReceivedSslError(view, handler, error)
        }
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        when (kind) {
            2 -> {
                super.onPageStarted(view, url, favicon)
                val dialog = target as WebDialog
                // Inline dialogs never show the progress dialog, and onPageFinished skips
                // dismissing it under the same condition.
                if (!dialog.isInline) {
                    dialog.progressDialog?.show()
                }
            }
            else -> super.onPageStarted(view, url, favicon)
        }
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        when (kind) {
            // Kinds 0 and 3 hide the owning fragment's loading indicator once the page finishes.
            0 -> {
                super.onPageFinished(view, url)
                (target as QualifioGameFragment).binding.loadingIndicator.visibility = View.GONE
            }
            2 -> {
                super.onPageFinished(view, url)
                val dialog = target as WebDialog
                if (!dialog.isInline) {
                    dialog.progressDialog?.dismiss()
                }
                // Once the page is loaded, the overlay is cleared, the content and logo are shown,
                // and pageLoaded is set on the dialog.
                dialog.overlay?.setBackgroundColor(Color.TRANSPARENT)
                dialog.contentView?.visibility = View.VISIBLE
                dialog.logo?.visibility = View.VISIBLE
                dialog.pageLoaded = true
            }
            3 -> {
                super.onPageFinished(view, url)
                (target as WebFragment).binding.loadingIndicator.visibility = View.GONE
            }
            else -> super.onPageFinished(view, url)
        }
    }

    //
// Intercept calls from the inner webview so that local assets are served by the asset loader
//
    override fun shouldInterceptRequest(
        view: WebView?,
        request: WebResourceRequest?
    ): WebResourceResponse? {
        return when (kind) {
            // Only kind 1 intercepts requests, and it passes the request URL to the component's
            // asset loader.
            1 -> (target as WebContentComponent).assetLoader.shouldInterceptRequest(request!!.url)
            else -> super.shouldInterceptRequest(view, request)
        }
    }

    //
// Hand http(s) links to the component's event handler when one is set
//
    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?
    ): Boolean {
        // Only kind 1 handles this request-based overload. The framework's default for it passes
        // the URL string on to the String overload above.
        when (kind) {
            1 -> {
                val scheme = request!!.url.scheme
                // The prefix check covers both http and https. Other schemes, or a missing event
                // handler, return false, so the WebView loads the URL itself.
                if (scheme != null && scheme.startsWith("http")) {
                    val eventHandler = (target as WebContentComponent).eventHandler
                    if (eventHandler != null) {
                        eventHandler.onUriChanged(request.url)
                        return true
                    }
                }
                return false
            }
            else -> return super.shouldOverrideUrlLoading(view, request)
        }
    }
}
