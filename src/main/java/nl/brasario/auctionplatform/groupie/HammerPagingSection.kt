package nl.brasario.auctionplatform.groupie

import androidx.paging.g_2
import com.xwray.groupie.Group
import com.xwray.groupie.Section
import groupie.HammerPagingGroup
import groupie.LoadingItem
import kotlin.jvm.internal.Ref
import u2.A_2

class HammerPagingSection(
	private val mapper: (Any) -> Group,
	private val onError: (() -> Unit)? = null,
	private val onEndReached: (() -> Unit)? = null
): Section() {

	private var holder: HammerPagingGroup? = null

	private val loadingItem = lazy { LoadingItem() }

	suspend fun setData(pagingData: A_2) {
		// Listeners are attached only when a new holder is built, so later setData calls don't add
		// duplicates.
		val group = holder ?: HammerPagingGroup(mapper).also { newHolder ->
			add(newHolder)
			// Update loading state
			newHolder.differ.a(LoadMoreListener { if (!this.isEmpty()) this.setLoading(true) })
			newHolder.differ.a(ErrorListener { this.setLoading(false); onError?.invoke() })
			newHolder.differ.a(EndOfPaginationReachedListener { onEndReached?.invoke() })
			newHolder.differ.a(AppendLoadCompleteListener(Ref.ObjectRef<Any?>(), action = { setLoading(false) }))
		}
		holder = group
		group.differ.c(g_2.b(pagingData) { m -> group.mapper.invoke(m) })
	}

	fun setLoading(loading: Boolean) {
		if (loading) {
			// The lazy loading item is one instance, reused on every call.
			super.setFooter(loadingItem.value)
		} else {
			removeFooter()
		}
	}

	override fun clear() {
		// Clearing holder makes the next setData build a fresh group and attach its listeners
		// again.
		holder = null
		removeFooter()
		super.clear()
	}

	override fun setFooter(item: Group): Unit = throw NullPointerException()
}
