package listener

import nl.brasario.auctionplatform.features.search.presentation.SearchFragment

/**
 * Turns the search screen's pager to [page] (0 popular, 1 history), posted so that it runs once
 * the pager has its adapter.
 */
class PagerRunnable(private val fragment: SearchFragment, private val page: Int) : Runnable {
    override fun run() {
        fragment.binding.viewPager.currentItem = page
    }
}
