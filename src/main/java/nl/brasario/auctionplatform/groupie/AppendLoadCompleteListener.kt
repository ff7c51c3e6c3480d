package nl.brasario.auctionplatform.groupie

import kotlin.jvm.internal.Ref
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState

internal class AppendLoadCompleteListener(private val ref: Ref.ObjectRef<Any?>, private val action: () -> Unit): (CombinedLoadStates) -> Unit {
	override fun invoke(t: CombinedLoadStates) {
		// ref holds the append state from the previous call and starts null, so the first call never fires.
		val appendStateWasLoadingAtLastCall = (ref.element == LoadState.Loading)
		// Fires only when the previous value was Loading and the new one is NotLoading.
		if (appendStateWasLoadingAtLastCall && t.append is LoadState.NotLoading)
			action()
		ref.element = t.append
	}
}
