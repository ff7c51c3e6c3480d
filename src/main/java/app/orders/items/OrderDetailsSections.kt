package app.orders.items

import android.view.View
import androidx.core.view.isVisible
import app.order.OrderLineDetails
import com.xwray.groupie.Group
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item
import com.xwray.groupie.Section
import com.xwray.groupie.viewbinding.BindableItem
import includes.ListStateBinding
import nl.brasario.auctionplatform.R

/**
 * The order details list: while the order loads a spinner row, after a failure an error row with
 * a retry button ([onClickRetry]), and once loaded the rows the screen builds from the order. The
 * click callbacks are kept here so the screen hands the same ones to every row it builds.
 */
class OrderDetailsSections(
    val onClickRetry: () -> Unit,
    val onClickMakeReservation: (String) -> Unit,
    val onClickOpenVoucher: (String) -> Unit,
    val onClickDownloadInvoice: (String) -> Unit,
    val onClickPayment: (String) -> Unit,
    val onClickMoreInfo: (OrderLineDetails) -> Unit,
    val onClickOpenEticket: (String) -> Unit,
    val onClickOpenAuction: (String, String) -> Unit,
    val onClickTrackOrder: (String) -> Unit,
) : Section() {

    /**
     * When true, loaded rows are added below the rows shown instead of replacing them. Off by
     * default: each load shows one whole order.
     */
    var isAppendMode = false

    /** Replaces the list with the spinner row. */
    fun showLoading() {
        update(listOf(LoadingItem()))
    }

    /** Replaces the list with the error row, whose button calls [onClickRetry]. */
    fun showError() {
        update(listOf(RetryItem(onClickRetry)))
    }

    /** Replaces the list with [items]. */
    fun setItems(items: List<Group>) {
        update(items)
    }

    /** Adds [items] below the rows shown. */
    fun appendItems(items: List<Group>) {
        addAll(items)
    }

    private class LoadingItem : Item<GroupieViewHolder>() {
        override fun getLayout(): Int = R.layout.item_loading

        override fun createViewHolder(itemView: View) = GroupieViewHolder(itemView)

        override fun bind(viewHolder: GroupieViewHolder, position: Int) {}

        override fun isSameAs(other: Item<*>): Boolean = other is LoadingItem
    }

    private class RetryItem(private val onRetry: () -> Unit) : BindableItem<ListStateBinding>() {
        override fun getLayout(): Int = R.layout.include_list_state

        override fun initializeViewBinding(view: View): ListStateBinding = ListStateBinding.bind(view)

        override fun bind(viewBinding: ListStateBinding, position: Int) {
            // The layout starts hidden, as screens that include it show it only on an error.
            viewBinding.root.isVisible = true
            viewBinding.retryButton.setOnClickListener { onRetry() }
        }

        override fun isSameAs(other: Item<*>): Boolean = other is RetryItem
    }
}
