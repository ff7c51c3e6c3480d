package nl.brasario.auctionplatform.groupie

import kotlin.jvm.internal.Ref
import u2.c_2
import u2.g_2
import u2.h_2

internal class AppendLoadCompleteListener(private val ref: Ref.ObjectRef<Any?>, private val action: () -> Unit): (c_2) -> Unit {
	override fun invoke(t: c_2) {
		// ref holds t.c from the previous call and starts null, so the first call never fires.
		val appendStateWasLoadingAtLastCall = (ref.element == g_2.b)
		// Fires only when the previous value was g_2.b and the new one is an h_2.
		if (appendStateWasLoadingAtLastCall && t.c is h_2)
			action()
		ref.element = t.c
	}
}
