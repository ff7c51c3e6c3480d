/*
 * Describes one entry of a settings list: its kind, a UiText title, an optional icon, and an
 * optional notification count shown with a tint.
 */
package nl.brasario.auctionplatform.features.account.model

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import nl.brasario.auctionplatform.R
import uitext.UiText

data class Setting @JvmOverloads constructor(val type: Type,
                   val title: UiText,
                   @DrawableRes val icon: Int?,
                   val notificationCount: Int? = null,
                   @ColorRes val notificationBadgeTint: Int = R.color.red) {

    /**
     * Each kind carries a view id resource that serves as its automation id.
     */
    enum class Type(@IdRes val automationId: Int) {
        BIDS(R.id.bidsItem),
        ORDERS(R.id.ordersItem),
        AUCTIONS_WITH_ALARM(R.id.auctionsWithAlarmItem),
        FAVORITES(R.id.favoritesItem),
        RECENTLY_VIEWED(R.id.recentlyViewedItem),
        ACHIEVEMENT(R.id.achievementItem),
        INBOX(R.id.inboxItem),
        PROFILE(R.id.profileItem),
        LANGUAGE_AND_REGION(R.id.languageAndRegionItem),
        PLAY_AND_WIN(R.id.playAndWinItem),
        CUSTOMER_SERVICE(R.id.customerServiceItem),
        PRIVACY_AND_TERMS(R.id.privacyAndTermsItem),
        LOGOUT(R.id.logoutItem)
    }
}
