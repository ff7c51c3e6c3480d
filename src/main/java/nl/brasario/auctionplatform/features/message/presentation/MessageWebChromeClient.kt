/*
 * Forwards console errors and warnings from the message page to the owning fragment's crash
 * reporter, while keeping the activity-backed behavior of the base chrome client.
 */
package nl.brasario.auctionplatform.features.message.presentation

import webchrome.ActivityWebChromeClient
import android.webkit.ConsoleMessage
import androidx.fragment.app.FragmentActivity

class MessageWebChromeClient(private val fragment: MessageFragment, activity: FragmentActivity?) :
    ActivityWebChromeClient(activity) {

    override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
        when {
            // Console errors and warnings are reported to the crash reporter
            consoleMessage?.messageLevel() == ConsoleMessage.MessageLevel.ERROR -> fragment.crashReporter.log(
                AirshipWebViewException.Error(
                    consoleMessage.message()
                )
            )
            consoleMessage?.messageLevel() == ConsoleMessage.MessageLevel.WARNING -> fragment.crashReporter.log(
                AirshipWebViewException.Warning(
                    consoleMessage.message()
                )
            )
        }
        // Other levels and a null console message are not logged, and the result is whatever the
        // base client returns.
        return super.onConsoleMessage(consoleMessage)
    }
}
