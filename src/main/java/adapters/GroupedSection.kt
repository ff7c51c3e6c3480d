package adapters

import android.view.View
import com.xwray.groupie.Group
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item
import com.xwray.groupie.Section
import com.xwray.groupie.viewbinding.BindableItem
import includes.ListStateBinding
import nl.brasario.auctionplatform.R

/**
 * A list section that shows one of three states of a load: a spinner, an error with a retry
 * button that calls [onRetry], or the loaded items.
 */
open class GroupedSection(private val onRetry: () -> Unit) : Section() {

    fun showLoading() {
        update(listOf(LoadingItem()))
    }

    fun showError() {
        update(listOf(ErrorItem(onRetry)))
    }

    /** Replaces what the section shows with [items]; unchanged items stay in place. */
    fun setItems(items: Collection<Group>) {
        update(items)
    }

    private class LoadingItem : Item<GroupieViewHolder>() {
        override fun getLayout(): Int = R.layout.item_list_loading

        override fun createViewHolder(itemView: View): GroupieViewHolder = GroupieViewHolder(itemView)

        override fun bind(viewHolder: GroupieViewHolder, position: Int) = Unit

        override fun isSameAs(other: Item<*>): Boolean = other is LoadingItem
    }

    private class ErrorItem(private val onRetry: () -> Unit) : BindableItem<ListStateBinding>() {
        override fun getLayout(): Int = R.layout.include_list_state

        override fun bind(binding: ListStateBinding, position: Int) {
            // The layout starts hidden, as screens that include it show it only on errors.
            binding.root.visibility = View.VISIBLE
            binding.retryButton.setOnClickListener { onRetry() }
        }

        override fun initializeViewBinding(view: View): ListStateBinding = ListStateBinding.bind(view)

        override fun isSameAs(other: Item<*>): Boolean = other is ErrorItem
    }
}
