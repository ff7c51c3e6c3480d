/*
 * Adds or removes the shown auction as a favorite. The latest bidButtonFlow value is mapped to a
 * list item, and the use case runs in a new coroutine on viewModelScope. This function therefore
 * returns before the change finishes, and outcomes are handled only through the three callbacks
 * passed in.
 */
package nl.brasario.auctionplatform.features.auctiondetail.presentation

import androidx.lifecycle.viewModelScope
import app.auction2.AuctionMapper
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import messages.MessageResource
import navigation.Direction
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.features.favorites.showFavoritesError

internal suspend fun SingleAuctionDetailViewModel.toggleFavorite(set: Boolean) {
    // Nothing is launched when the flow ends without a value.
    val auction = this.bidButtonFlow.firstOrNull() ?: return
    val listItem = AuctionMapper
        .toListItem(auction)
    this.viewModelScope.launch {
        this@toggleFavorite.favoritesUseCase.setFavorite(
            productEntity = listItem,
            isFavorite = set,
            showFavoritesError = { errorMessage: String? ->
                showFavoritesError(
                    this@toggleFavorite.dialogController, errorMessage
                )
            },
            onErrorNavigation = {
                this@toggleFavorite.navigator.navigate(Direction(MessageResource(
                    R.string.kavels_favorite_access_denied
                )))
            },
            onLimitNavigation = {
                this@toggleFavorite.navigator.navigate(Direction(
                    MessageResource(R.string.kavels_favorite_ok)
                ))
            }
        )
    }
}
