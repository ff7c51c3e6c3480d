package nl.brasario.auctionplatform.groupie

import androidx.paging.PagingData
import com.xwray.groupie.Group
import com.xwray.groupie.Section
import groupie.HammerPagingGroup
import groupie.LoadingItem
import kotlin.jvm.internal.Ref
import androidx.paging.map
import androidx.paging.LoadState

class HammerPagingSection(
	private val mapper: (Any) -> Group,
	private val onError: (() -> Unit)? = null,
	private val onEndReached: (() -> Unit)? = null
): Section() {

	private var holder: HammerPagingGroup? = null

	/** Runs when a load has finished with no items at all. */
	private var onEmpty: (() -> Unit)? = null

	companion object {
		/** A section that runs [onEmpty] when a load has finished with no items at all. */
		operator fun invoke(createItem: (Any) -> Group, onError: (() -> Unit)?, onEmpty: () -> Unit) =
			HammerPagingSection(createItem, onError).also { it.onEmpty = onEmpty }

		/**
		 * A section of [auctionItem] rows whose retry runs [retryLambda]; [placeholders] sets up what
		 * it shows while it has no rows.
		 */
		operator fun invoke(auctionItem: (Any) -> Group, retryLambda: () -> Unit, placeholders: HammerPagingSection.() -> Unit) =
			HammerPagingSection(auctionItem).also { it.retryAction = retryLambda; it.placeholders() }
	}

	/** What a retry of this list runs (the screen's retry: failed loads again, then its own state). */
	var retryAction: (() -> Unit)? = null

	/** The paged rows, once data was submitted. */
	val pager: HammerPagingGroup? get() = holder

	/** Loads again the pages whose load failed. */
	fun retry() = holder?.differ?.retry()

	/** Drops the rows, so that the next data starts a fresh list from the top. */
	fun reset() = clear()

	/** Shows [item] in place of the list while it has no items. */
	fun setEmptyItem(item: Group) = setPlaceholder(item)

	/** Lists [pagingData]'s elements, each as the group the mapper builds for it. */
	@Suppress("UNCHECKED_CAST")
	suspend fun submitData(pagingData: PagingData<out Any>) = setData(pagingData as PagingData<Any>)

	private val loadingItem = lazy { LoadingItem() }

	suspend fun setData(pagingData: PagingData<Any>) {
		// Listeners are attached only when a new holder is built, so later setData calls don't add
		// duplicates.
		val group = holder ?: HammerPagingGroup(mapper).also { newHolder ->
			add(newHolder)
			// Update loading state
			newHolder.differ.addLoadStateListener(LoadMoreListener { if (!this.isEmpty()) this.setLoading(true) })
			newHolder.differ.addLoadStateListener(ErrorListener { this.setLoading(false); onError?.invoke() })
			newHolder.differ.addLoadStateListener(EndOfPaginationReachedListener { onEndReached?.invoke() })
			newHolder.differ.addLoadStateListener(AppendLoadCompleteListener(Ref.ObjectRef<Any?>(), action = { setLoading(false) }))
			newHolder.differ.addLoadStateListener {
				if (it.refresh is LoadState.NotLoading && it.append.endOfPaginationReached && newHolder.getItemCount() == 0) onEmpty?.invoke()
			}
		}
		holder = group
		group.differ.submitData(pagingData.map { m -> group.mapper.invoke(m) })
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
