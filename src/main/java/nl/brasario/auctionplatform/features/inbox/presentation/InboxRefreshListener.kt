package nl.brasario.auctionplatform.features.inbox.presentation

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class InboxRefreshListener(private val fragment: InboxFragment) :
    SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        // Each pull is forwarded to the fragment's view model as refresh(false).
        fragment.viewModel.refresh(false)
    }
}
