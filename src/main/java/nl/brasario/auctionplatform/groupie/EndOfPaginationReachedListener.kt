package nl.brasario.auctionplatform.groupie

import androidx.paging.CombinedLoadStates

internal class EndOfPaginationReachedListener(private val action: () -> Unit): (CombinedLoadStates) -> Unit {
	override fun invoke(t: CombinedLoadStates) {
		// Fires on every call where append has reached the end, so action may run repeatedly.
		if (t.append.endOfPaginationReached)
			action()
	}
}
