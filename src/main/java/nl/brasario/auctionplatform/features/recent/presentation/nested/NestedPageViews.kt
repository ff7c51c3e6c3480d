package nl.brasario.auctionplatform.features.recent.presentation.nested

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import nl.brasario.auctionplatform.databinding.FragmentNestedListBinding

/** The recents page's name for its pull-to-refresh layout. */
internal val FragmentNestedListBinding.swipeRefreshLayout: SwipeRefreshLayout
    get() = swipeRefresh

/** The favorites page's name for its list. */
internal val FragmentNestedListBinding.recycler: RecyclerView
    get() = recyclerView
