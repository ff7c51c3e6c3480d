package nl.brasario.auctionplatform.groupie

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState

internal class ErrorListener(private val action: () -> Unit): (CombinedLoadStates) -> Unit {
	override fun invoke(t: CombinedLoadStates) {
		// Runs action at most once per call, even if several of refresh, prepend and append are errors.
		listOf(t.refresh, t.prepend, t.append).any { it is LoadState.Error }.also { if (it) action() }
	}
}
