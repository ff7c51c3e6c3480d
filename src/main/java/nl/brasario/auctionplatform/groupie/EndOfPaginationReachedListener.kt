package nl.brasario.auctionplatform.groupie

import u2.c_2

internal class EndOfPaginationReachedListener(private val action: () -> Unit): (c_2) -> Unit {
	override fun invoke(t: c_2) {
		// Fires on every call where t.c.a holds, so action may run repeatedly.
		if (t.c.a)
			action()
	}
}
