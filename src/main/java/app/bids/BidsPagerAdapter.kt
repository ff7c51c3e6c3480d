package app.bids

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import nl.brasario.auctionplatform.features.bids.presentation.nested.NestedActiveBidsFragment
import nl.brasario.auctionplatform.features.bids.presentation.nested.NestedHistoricBidsFragment

/**
 * The two pages of the bids screen, in the order of its toggle: the active bids (left) and the
 * bids of closed lots (right).
 */
class BidsPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> NestedActiveBidsFragment()
        else -> NestedHistoricBidsFragment()
    }
}
