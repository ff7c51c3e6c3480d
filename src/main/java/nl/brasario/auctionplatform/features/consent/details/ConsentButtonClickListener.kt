/*
 * Click handler for the consent details dialog: action 0 grants every consent, and any other value
 * saves the toggles as they stand.
 */
package nl.brasario.auctionplatform.features.consent.details

import android.view.View

class ConsentButtonClickListener(
    private val dialog: ConsentDetailsDialog,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        val viewModel = dialog.viewModel
        when (action) {
            0 -> viewModel.enableAll()
            else -> viewModel.saveSettings()
        }
    }
}
