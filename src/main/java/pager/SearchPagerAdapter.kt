package pager

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import nl.brasario.auctionplatform.features.search.presentation.nested.NestedHistoricSearchesFragment
import nl.brasario.auctionplatform.features.search.presentation.nested.NestedPopularCategoriesFragment

/**
 * The two pages of the search screen: page 0 the popular categories, page 1 the search history.
 * [kind] tells the pager adapters of the app's screens apart.
 */
class SearchPagerAdapter(fragment: Fragment, val kind: Int) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> NestedPopularCategoriesFragment()
        else -> NestedHistoricSearchesFragment()
    }
}
