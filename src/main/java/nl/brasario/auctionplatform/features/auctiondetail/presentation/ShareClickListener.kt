/*
 * Each click on the share view launches the auction share call in the view model's scope.
 */
package nl.brasario.auctionplatform.features.auctiondetail.presentation

import android.view.View
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class ShareClickListener(private val fragment: SingleAuctionDetailFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.viewModel.viewModelScope.launch {
            fragment.viewModel.shareAuction()
        }
    }
}
