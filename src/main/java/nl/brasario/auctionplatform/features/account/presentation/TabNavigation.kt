package nl.brasario.auctionplatform.features.account.presentation

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.features.recent.presentation.SelectedTab

/**
 * Opens the recent screen of the bottom navigation on one of its tabs.
 */
class TabNavigation(private val navController: NavController) {

    fun handleTabClick(tab: SelectedTab) {
        navController.navigate(R.id.recentAuctionsFragment, bundleOf("selectTab" to tab))
    }
}

/**
 * The tab navigation of the screen's host, or null while the fragment has no view.
 */
internal fun Fragment.getNavigationController(): TabNavigation? =
    view?.let { TabNavigation(findNavController()) }
