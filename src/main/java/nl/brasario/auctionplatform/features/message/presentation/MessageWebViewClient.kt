/*
 * Turns web view load callbacks into view states on the fragment's view model, and marks a message
 * as read after it renders. onReceivedError can run before onPageFinished. For that reason, the
 * error state it sets is checked when the page finishes, so a failed main frame load is not shown
 * as loaded.
 */
package nl.brasario.auctionplatform.features.message.presentation

import state.MessageErrorState
import state.MessageLoadedState
import app.push.MessageRepository
import webclient.BaseWebViewClient
import android.os.Build
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.annotation.RequiresApi

class MessageWebViewClient(private val fragment: MessageFragment) : BaseWebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        fragment.viewModel.apply {
            // An earlier error is replaced by a new error state rather than cleared, so the error
            // layout stays up.
            if (stateLiveData.value !is MessageErrorState) {
                stateLiveData.value = MessageLoadedState(Unit)
                // Mark the displayed message as read once
                messageLiveData.value?.let {
                    if (it.shouldMarkRead) {
                        // Clearing the flag first means a later reload of the same message does
                        // not send a second read mark.
                        it.shouldMarkRead = false
                        MessageRepository.shared().messageStore.markAsRead(hashSetOf(it.messageId))
                    }
                }
            } else {
                stateLiveData.value =
                    MessageErrorState(Exception("Webview finished loading with reported error"))
            }
        }
    }

    @RequiresApi(Build.VERSION_CODES.M)
    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?,
    ) {
        super.onReceivedError(view, request, error)

        // An error is logged whenever it has a description, whether or not it hit the main frame.
        error?.let {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1 && error.description != null) {
                fragment.crashReporter.log(AirshipWebViewException.Error(error.description.toString()))
            }
        }

        // Only a failed main frame moves the screen to the error state; a failed sub-resource
        // leaves the message shown.
        if (request?.isForMainFrame == true) {
            fragment.viewModel.stateLiveData.value =
                MessageErrorState(Exception("Webview failed to load the message"))
        }
    }
}
