package nl.brasario.auctionplatform.features.inbox.presentation

import androidx.lifecycle.viewModelScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlinx.coroutines.launch

class InboxRefreshListener(private val fragment: InboxFragment) :
    SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        // Each pull is forwarded to the fragment's view model as refresh(false), in its scope.
        fragment.viewModel.run { viewModelScope.launch { refresh(false) } }
    }
}
