/*
 * The four tab states of the recents pages, NONE meaning none is chosen.
 */
package nl.brasario.auctionplatform.features.recent.presentation

import androidx.annotation.Keep

@Keep
enum class SelectedTab {
    NONE, RECENTS, FAVORITES, BIDS
}
