package nl.brasario.auctionplatform.groupie

import u2.c_2
import u2.f_2

internal class ErrorListener(private val action: () -> Unit): (c_2) -> Unit {
	override fun invoke(t: c_2) {
		// Runs action at most once per call, even if several of a, b and c are f_2.
		listOf(t.a, t.b, t.c).any { it is f_2 }.also { if (it) action() }
	}
}
