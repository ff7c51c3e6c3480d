/*
 * Routes any click, whatever the view, to the fragment's viewModel.checkApiState, so the check
 * runs again.
 */
package nl.brasario.auctionplatform.features.updatetime.presentation

import android.view.View

class CheckApiClickListener(private val fragment: UpdateTimeFragment): View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.viewModel.checkApiState()
    }
}
