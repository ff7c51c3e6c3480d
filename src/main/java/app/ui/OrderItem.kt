package app.ui

import app.executor.OrderStatusUtils
import app.order.AuctionOrder
import com.xwray.groupie.GroupieAdapter
import com.xwray.groupie.Item
import com.xwray.groupie.Section
import app.ui.binding2.AuctionItemBinding
import itemmodel.BaseItemModel
import itemmodel.ItemConfig
import ui.util.loadImageResource as loadImage
import ui.util.ViewUtils.Companion.setPriceText
import app.util.formatDate
import com.brasario.models.auction.order.OrderStatus
import android.animation.ObjectAnimator
import android.net.Uri
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.viewbinding.ViewBinding
import nl.brasario.auctionplatform.uibinding.ImageResource
import nl.brasario.auctionplatform.R

class OrderItem(
	val order : AuctionOrder,
	val onClickOrder : (String) -> Unit,
	val onClickPayment : (String) -> Unit,
	val onClickMoreInfo : (String) -> Unit,
	val onClickTrackOrder : (Uri) -> Unit,
	val onClickReviewUrl : (String) -> Unit
) : BaseItemModel<ViewBinding>(
	ItemConfig(
		usesDataBinding = true
	)
) {
	/**
	 * Wires the orders list's callbacks, which all take an order id: [onDetailsClick] gets the
	 * tracking link as text and [onRetryClick] the review link.
	 */
	constructor(
		order: Any,
		onClick: (String) -> Unit,
		onPaymentClick: (String) -> Unit,
		onCancelClick: (String) -> Unit,
		onDetailsClick: (String) -> Unit,
		onRetryClick: (String) -> Unit
	) : this(
		order = order as AuctionOrder,
		onClickOrder = onClick,
		onClickPayment = onPaymentClick,
		onClickMoreInfo = onCancelClick,
		onClickTrackOrder = { uri: Uri -> onDetailsClick(uri.toString()) },
		onClickReviewUrl = onRetryClick
	)

	/**
	 * Holds this order's lines. The GroupieAdapter wraps it for bidList.
	 */
	val itemAdapter = Section()

	val concatAdapter = GroupieAdapter().apply { add(itemAdapter) }

	override fun getLayout(): Int = R.layout.item_auction

	/**
	 * Compares the whole order, while hasSameContentAs compares only the id.
	 */
	override fun isSameAs(other: Item<*>) = other is OrderItem && other.order == order

	override fun hasSameContentAs(other: Item<*>) = other is OrderItem && other.order.id == order.id

	override fun bind(viewBinding : ViewBinding, position : Int) {
		with(viewBinding as AuctionItemBinding) {
			val context = rootLayout.context

			// Set on every bind, so a recycled view lists this order's lines and not a previous
			// one's.
			bidList.adapter = concatAdapter

			with(priceText) {
				setPriceText(order.price, context.getString(R.string.item_auction_price))
			}

			titleText.text = context.getString(R.string.item_auction_order_nr, order.id)
			sellerText.text = context.getString(R.string.item_auction_winning_date, order.winningDate.formatDate(context, compact = false))

			photo.loadImage(ImageResource.Cdn(order.imageUrl))
			photo.setOnClickListener(OrderActionClickListener(this@OrderItem, 0))

			with(order) {

				// A URL with stars gives a clickable seller section with a rating. A URL alone
				// makes the bid holder clickable. Stars alone show the rating with no click. With
				// neither, the seller section and the bid holder are hidden.
				if (reviewUrl != null && productReviewStars != null) {
					sellerSection.root.setVisibility(View.VISIBLE)
					sellerSection.setVisible(true)
					sellerSection.setHighlighted(false)
					sellerSection.setRating(productReviewStars)
					sellerSection.root.setOnClickListener(ReviewUrlClickListener(this@OrderItem, reviewUrl, 1))
				} else if (reviewUrl != null) {
					bidSection.holder.setVisibility(View.VISIBLE)
					bidSection.holder.setOnClickListener(ReviewUrlClickListener(this@OrderItem, reviewUrl, 0))
				} else if (productReviewStars != null) {
					sellerSection.root.setVisibility(View.VISIBLE)
					sellerSection.setVisible(false)
					sellerSection.setHighlighted(false)
					sellerSection.setRating(productReviewStars)
				} else {
					sellerSection.root.setVisibility(View.GONE)
					bidSection.holder.setVisibility(View.GONE)
				}
			}

			// The status text depends on the status, the days and hours left to pay, urgency and
			// shipping status.
			OrderStatusUtils.bindOrderStatus(
				orderStatus = order.status,
				textView = timeText,
				daysToPay = order.daysToPay,
				hoursToPay = order.hoursToPay,
				urgentPayment = order.isUrgentPayment,
				shippingStatus = order.shippingStatus
			)

			// There are five 250 ms runs in total (repeatCount 4). Under REVERSE they alternate
			// direction, so the fifth run ends at -4 degrees after 1250 ms.
			if (OrderStatusUtils.isAwaitingPayment(order.status)) {
				// Wiggle the photo a few times to draw attention to the order
				ObjectAnimator.ofFloat(photo, View.ROTATION, 0f, -4f).apply {
					repeatCount = 4
					duration = 250
					repeatMode = ObjectAnimator.REVERSE
				}.start()

				priceText.visibility = View.VISIBLE
			} else {
				// Brings a view tilted by an earlier bind back to 0 degrees over 250 ms.
				photo.animate().rotation(0f).apply {
					duration = 250
				}

				priceText.visibility = View.GONE
			}
		}


		// Line items are rebuilt on each bind, each one carrying the track callback.
		itemAdapter.update(order.lines.map { OrderLineItem(it, onClickTrackOrder) })

		// Code 1 goes to payment. Code 2 falls to the else branch, which is more info.
		val paymentClickAction = OrderActionClickListener(this@OrderItem, 1)
		val paymentClickMoreInfo = OrderActionClickListener(this@OrderItem, 2)

		viewBinding.bidButton.apply {
			setOnClickListener(paymentClickAction)
			visibility = if (OrderStatusUtils.isAwaitingPayment(order.status)) View.VISIBLE else View.GONE
		}

		viewBinding.watchButton.apply {
			setOnClickListener(paymentClickMoreInfo)
			visibility = if (order.status == OrderStatus.CANCELED) View.GONE else View.VISIBLE

			// Anchor the button to the start or the end of the parent depending on the order status
			(layoutParams as ConstraintLayout.LayoutParams).let {
				// Each side is set to UNSET so a constraint left by a previous bind does not stay.
				if (OrderStatusUtils.isAwaitingPayment(order.status)) {
					it.startToStart = ConstraintSet.PARENT_ID
					it.endToEnd = ConstraintSet.UNSET
				} else {
					it.startToStart = ConstraintSet.UNSET
					it.endToEnd = ConstraintSet.PARENT_ID
				}

				// Reassigning layoutParams requests a layout, so the changed constraints take
				// effect.
				layoutParams = it
			}
		}
	}

	override fun initializeViewBinding(view: View) = AuctionItemBinding.bind(view)
}
