package nl.brasario.auctionplatform.groupie

import u2.c_2
import u2.g_2

internal class LoadMoreListener(private val action: () -> Unit): (c_2) -> Unit {
	override fun invoke(t: c_2) {
		// Fires on every call while t.c equals g_2.b, not only when it changes.
		if (t.c == g_2.b)
			action()
	}
}
