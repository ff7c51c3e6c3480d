package shared

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import nl.brasario.auctionplatform.features.recent.presentation.nested.NestedBidsFragment
import nl.brasario.auctionplatform.features.recent.presentation.nested.NestedFavoritesFragment
import nl.brasario.auctionplatform.features.recent.presentation.nested.NestedRecentsFragment

/**
 * The pages of the recent screen, in the order of its toggle: recently viewed, favorites and
 * bids. [kind] names the pager the adapter serves; the recent screen, its only user, passes 2.
 */
class RecentPagerAdapter(fragment: Fragment, val kind: Int) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = 3

    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> NestedRecentsFragment()
        1 -> NestedFavoritesFragment()
        else -> NestedBidsFragment()
    }
}
