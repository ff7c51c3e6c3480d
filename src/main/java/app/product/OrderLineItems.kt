package app.product

import android.content.Context
import android.view.View
import app.order.OrderLineDetails
import app.ui.binding2.TextPairBinding
import app.util.formatDate
import com.brasario.models.auction.Price
import com.xwray.groupie.Group
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem
import nl.brasario.auctionplatform.R
import pricing.PriceFormatter
import java.util.Date

/**
 * Formats the values of an order line's facts when their row is shown, in the locale of the
 * screen.
 */
class OrderLineItemFormatter {
    fun price(price: Price): (Context) -> String = { context -> PriceFormatter.format(price, context) }

    fun date(date: Date): (Context) -> String = { context -> date.formatDate(context, false) }
}

/**
 * The facts of one order line as label and value rows: its price, then its delivery date, the
 * validity of its voucher and its pickup point, each only when the line has one.
 */
class OrderLineItems(
    private val line: OrderLineDetails,
    private val formatter: OrderLineItemFormatter,
) {
    fun toList(): List<Group> = buildList {
        add(FactItem(R.string.order_line_price, formatter.price(line.price)))
        line.deliveryDate?.let { add(FactItem(R.string.order_line_delivery_date, formatter.date(it))) }
        line.voucher?.expireDate?.let { add(FactItem(R.string.order_line_valid_until, formatter.date(it))) }
        line.pickupPoint?.let { point -> add(FactItem(R.string.order_line_pickup_point) { point.displayAddress }) }
    }

    private class FactItem(
        private val label: Int,
        private val value: (Context) -> String,
    ) : BindableItem<TextPairBinding>() {
        override fun getLayout(): Int = R.layout.textpair

        override fun initializeViewBinding(view: View): TextPairBinding = TextPairBinding.bindFirst(view)

        override fun bind(viewBinding: TextPairBinding, position: Int) {
            viewBinding.secondText.setText(label)
            viewBinding.firstText.text = value(viewBinding.root.context)
        }

        override fun isSameAs(other: Item<*>): Boolean = other is FactItem && other.label == label
    }
}
