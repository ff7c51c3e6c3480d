package nl.brasario.auctionplatform.features.recent.presentation.nested

import androidx.navigation.NavDirections
import app.di.AuctionDetailAction
import nl.brasario.auctionplatform.features.auctiondetail.presentation.AuctionDetailParameter

/** Where the favorites page navigates to. */
class NestedFavoritesFragmentDirections private constructor() {
    companion object {
        /** Opens the auction detail screen on [parameters]. */
        fun actionAuctiondetail(parameters: AuctionDetailParameter): NavDirections =
            AuctionDetailAction(parameters)
    }
}
