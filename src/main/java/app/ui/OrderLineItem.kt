/*
 * Renders one line of an auction order in an OrderItem's nested list, showing a title, one status
 * text and a track button. The status comes from the first date present, checked as expected
 * delivery, then actual delivery, then expiry. Only the expiry case gets the alert background.
 * Tapping track parses the line's trackAndTraceLink into a Uri and hands it to the callback passed
 * in.
 */
package app.ui

import app.order.OrderLine
import com.xwray.groupie.Item
import app.ui.binding2.AuctionOrderLineBinding
import itemmodel.BaseItemModel
import app.util.formatDate
import com.brasario.models.auction.order.Order.Line.FulfilmentType
import android.net.Uri
import android.view.View
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import nl.brasario.auctionplatform.R

class OrderLineItem(
	val orderLine : OrderLine,
	val onClickTrackOrder : (Uri) -> Unit
) : BaseItemModel<ViewBinding>() {

	override fun getLayout(): Int = R.layout.item_auction_order_line

	/**
	 * Compares the whole line. hasSameContentAs accepts any OrderLineItem.
	 */
	override fun isSameAs(other: Item<*>) = other is OrderLineItem && other.orderLine == orderLine

	override fun hasSameContentAs(other: Item<*>) = other is OrderLineItem

	override fun bind(viewBinding : ViewBinding, position : Int) {
		val binding = viewBinding as AuctionOrderLineBinding

		binding.titleText.text = orderLine.title

		val context = binding.rootLayout.context
		val isPartnerFulfilled = orderLine.fulfilmentType == FulfilmentType.FULFILLMENT_PARTNER

		// With an expected date, the text depends on fulfilment. A partner-fulfilled type shows
		// the formatted date, isFulfilledByPartner shows the supplier name, and otherwise a
		// processing message appears. For example, an expected date with neither flag gives the
		// processing text.
		val status = orderLine.expectedDeliveryDate?.let {
			if (isPartnerFulfilled) context.getString(R.string.item_auction_expected, it.formatDate(context, compact = false))
			else if (orderLine.isFulfilledByPartner) context.getString(R.string.item_auction_self_fulfilled, orderLine.supplierName)
			else context.getString(R.string.item_auction_processing)
		} ?: orderLine.actualDeliveryDate?.let {
			context.getString(R.string.item_auction_delivered, it.formatDate(context, compact = false))
		} ?: orderLine.expireDate
			?.let {
				context.getString(R.string.item_auction_expires, it.formatDate(context, compact = false))
			}

		// Only a pending expiry date gets the alert background
		val expireDrawable = if(orderLine.expireDate != null && orderLine.expectedDeliveryDate == null && orderLine.actualDeliveryDate == null) ContextCompat.getDrawable(context, R.drawable.ic_alert) else null

		binding.statusText.apply {
			background = expireDrawable
			text = status
			// With no date at all, status is null and the text is hidden.
			visibility = if (status == null) View.GONE else View.VISIBLE
		}

		binding.trackButton.apply {
			visibility = if(orderLine.trackAndTraceLink == null) View.GONE else View.VISIBLE
			setOnClickListener {
				// The link is read at click time, so a null link makes the click do nothing.
				orderLine.trackAndTraceLink?.let { onClickTrackOrder(Uri.parse(it)) }
			}
		}
	}

	override fun initializeViewBinding(view: View) = AuctionOrderLineBinding.bind(view)
}
