/*
 * Handles taps on the WebView check sheet, with the action chosen by a kind number fixed at
 * construction. Kind 0 opens system app-details settings for the WebView package, kind 1 opens its
 * store page, kind 2 closes the host activity, and any other kind posts an error state to the
 * sheet's view model.
 */
package app.ui2

import timber.log.Timber

import events.ActionState

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View

import nl.brasario.auctionplatform.features.splashscreen.presentation.WebViewCheckSheet

class WebViewClickListener(private val sheet: WebViewCheckSheet, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                val uri = Uri.fromParts("package", "com.google.android.webview", null)
                intent.data = uri
                sheet.startActivity(intent)
            }
            1 -> {
                try {
                    // Tries the store app's link first; if no activity handles it, the web store
                    // page opens instead.
                    sheet.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.android.webview")))
                } catch (e: ActivityNotFoundException) {
                    Timber.e(e)
                    sheet.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.webview")))
                }
            }
            2 -> {
                // Does nothing when the sheet has no host activity.
                sheet.activity?.finish()
            }
            else -> {
                // Posts a fresh ActionState on each tap.
                sheet.viewModel.errorState.setValue(ActionState(Unit))
            }
        }
    }
}
