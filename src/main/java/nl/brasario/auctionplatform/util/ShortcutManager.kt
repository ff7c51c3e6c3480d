package nl.brasario.auctionplatform.util

import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import nl.brasario.auctionplatform.R

/**
 * The app's launcher shortcuts. ShortcutPublisher publishes them; MainActivity receives the
 * chosen one's id in the "ExtraShortcutId" extra and opens its destination.
 */
object ShortcutManager {

    enum class Type(
        val id: String,
        @DrawableRes val iconRes: Int,
        @StringRes val labelRes: Int,
        // Shortcuts into the user's own lists lead to the login screen when nobody is signed in
        val requiresLogin: Boolean,
        @IdRes val destinationId: Int,
    ) {
        SEARCH("shortcut_search", R.drawable.ic_nav_auctions, R.string.shortcut_search, false, R.id.searchFragment),
        FAVORITES("shortcut_favorites", R.drawable.ic_nav_my_brasario, R.string.shortcut_favorites, true, R.id.accountsWishList),
        BIDS("shortcut_bids", R.drawable.ic_nav_home, R.string.shortcut_bids, true, R.id.bidsFragment),
        ;

        companion object {
            /** In the order the launcher lists them. */
            val all: List<Type> get() = entries
        }
    }
}
