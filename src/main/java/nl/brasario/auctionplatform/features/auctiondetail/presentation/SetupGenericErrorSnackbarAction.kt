/*
 * Shows a long snackbar on the fragment's view after turning a UiText into a string.
 */
package nl.brasario.auctionplatform.features.auctiondetail.presentation

import com.google.android.material.snackbar.Snackbar
import uitext.FormattedResource
import uitext.HtmlSpanned
import uitext.LabelValue
import uitext.UiMessageLazy
import uitext.UiText

internal class SetupGenericErrorSnackbarAction(val target: SingleAuctionDetailFragment) :
    (UiText) -> Unit {
    override fun invoke(message: UiText) {
        // Resource messages resolve by id and lazy ones through their provider with the fragment
        // context. HtmlSpanned throws IllegalStateException, and a LabelValue with null text
        // throws IllegalArgumentException, so neither shows a snackbar.
        val text = when (message) {
            is FormattedResource -> target.getString(message.resId)
            is UiMessageLazy -> message.provider(target.requireContext())
            is HtmlSpanned -> error("Not supported")
            is LabelValue -> requireNotNull(message.text)
        }
        Snackbar.make(target.requireView(), text, Snackbar.LENGTH_LONG)
            .show()
    }
}
