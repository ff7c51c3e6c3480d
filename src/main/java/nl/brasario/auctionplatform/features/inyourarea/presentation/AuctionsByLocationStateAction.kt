/*
 * Turns a loaded AuctionsByLocation into the screen state and ends any pending refresh. An empty
 * auction list yields NoAuctionFound, which carries only the location. Otherwise Success copies
 * the list, categories, selected category and loading-more flag.
 */
package nl.brasario.auctionplatform.features.inyourarea.presentation

import kotlinx.coroutines.flow.update
import nl.brasario.auctionplatform.features.inyourarea.model.AuctionsByLocation
import nl.brasario.auctionplatform.features.inyourarea.model.InYourAreaScreenState

internal class AuctionsByLocationStateAction(private val viewModel: InYourAreaViewModel) {
    suspend operator fun invoke(location: AuctionsByLocation) {
        val newState = when {
            location.locationAuctions.isEmpty() -> InYourAreaScreenState.NoAuctionFound(location.location)
            else -> InYourAreaScreenState.Success(
                locationAuctions = location.locationAuctions,
                listingName = location.category?.title ?: "",
                categories = location.categories,
                location = location.location,
                selectedCategory = location.category,
                isLoadingMore = location.isLoadingMore
            )
        }

        // Refreshing is cleared before the new state is published, whichever branch was taken.
        viewModel.isRefreshing.update { false }
        viewModel.screenState.update { newState }
    }
}
