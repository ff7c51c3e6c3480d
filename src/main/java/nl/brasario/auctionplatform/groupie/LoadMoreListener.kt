package nl.brasario.auctionplatform.groupie

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState

internal class LoadMoreListener(private val action: () -> Unit): (CombinedLoadStates) -> Unit {
	override fun invoke(t: CombinedLoadStates) {
		// Fires on every call while append is Loading, not only when it changes.
		if (t.append == LoadState.Loading)
			action()
	}
}
