package mainui

import nl.brasario.auctionplatform.R

/**
 * Destination sets that decide how MainActivity dresses itself for the current screen.
 */
object MainDestinations {

    /**
     * Screens drawn behind the status bar; the reward goes down by the status bar's height there.
     */
    val SHIFTED_DESTINATIONS = setOf(
        R.id.auctionDetailsFragment,
        R.id.imageCarouselFragment,
    )

    /**
     * The tab roots and the lists reached from them show the bottom navigation; every other
     * screen hides it.
     */
    val bottomNavDestinations = setOf(
        R.id.navigation_home,
        R.id.navigation_auctions,
        R.id.navigation_my_brasario,
        R.id.main_navigation_support,
        R.id.navigation_profile,
        R.id.categoryFragment,
        R.id.searchResultsFragment,
        R.id.accountFragment,
        R.id.recentAuctionsFragment,
        R.id.bidsFragment,
        R.id.ordersFragment,
        R.id.alarmsFragment,
        R.id.inboxFragment,
    )

    /**
     * Dialogs and sheets drawn over the screen below; the bottom navigation keeps its visibility.
     */
    val fixedBottomNavDestinations = setOf(
        R.id.welcomeDialog,
        R.id.magicLinkConfirmDialog,
        R.id.achievedDialogFragment,
        R.id.auctionWinnerDialogFragment,
        R.id.phoneNumberExist,
    )

    /**
     * Screens whose status bar takes the elephant colour, with light-status-bar appearance.
     */
    val lightStatusBarDestinations = setOf(
        R.id.imageCarouselFragment,
    )
}
