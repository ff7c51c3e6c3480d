/*
 * Calls the home view model's onScrolled once, after enough net downward scrolling, then detaches
 * itself.
 */
package app.ui.list

import androidx.recyclerview.widget.RecyclerView
import nl.brasario.auctionplatform.features.home.presentation.HomeFragment

class HomeScrollListener(private val fragment: HomeFragment) : RecyclerView.OnScrollListener() {
    private var scrollDistance = 0

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        // Reports the scroll once, after 300px of accumulated vertical scrolling.
        scrollDistance += dy
        // dy is negative when scrolling up, so 200 down then 100 up leaves a total of 100.
        if (scrollDistance >= 300) {
            fragment.homeViewModel.onScrolled()
            recyclerView.removeOnScrollListener(this)
        }
    }
}
