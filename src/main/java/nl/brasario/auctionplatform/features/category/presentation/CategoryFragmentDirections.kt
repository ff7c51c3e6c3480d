package nl.brasario.auctionplatform.features.category.presentation

import androidx.navigation.NavDirections
import app.di.AuctionDetailAction
import nl.brasario.auctionplatform.features.auctiondetail.presentation.AuctionDetailParameter

/** Where the category screen leads: a tapped lot opens its auction detail. */
object CategoryFragmentDirections {
    fun actionCategoryToAuctionDetail(parameters: AuctionDetailParameter): NavDirections = AuctionDetailAction(parameters)
}
