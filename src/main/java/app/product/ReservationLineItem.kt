/*
 * A list row for one order line that shows its title, shows an expiry date when the voucher has
 * one, and shows a reserve button when the voucher has a reservation URL. Rows with the same
 * orderLineId count as the same item and are redrawn when the lines differ by equality. The
 * reserve click passes the whole line to the caller.
 */
package app.product

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import app.order.OrderLineDetails
import app.ui.binding2.ItemReservationLineBinding
import itemmodel.BaseItemModel
import androidx.viewbinding.ViewBinding
import nl.brasario.auctionplatform.R
import java.text.SimpleDateFormat
import java.util.Locale

class ReservationLineItem(
    val line: OrderLineDetails,
    val onClickMakeReservation: (OrderLineDetails) -> Unit
) : BaseItemModel<ViewBinding>() {

    override fun getLayout(): Int {
        return R.layout.item_reservation_line
    }

    override fun hasSameContentAs(other: com.xwray.groupie.Item<*>): Boolean {
        return other is ReservationLineItem && other.line == line
    }

    override fun isSameAs(other: com.xwray.groupie.Item<*>): Boolean {
        return other is ReservationLineItem && other.line.orderLineId == line.orderLineId
    }

    override fun bind(holder: androidx.viewbinding.ViewBinding, index: Int) {
        (holder as ItemReservationLineBinding).run {
            tvTitle.text = line.title
            tvValidity.run {
                // Visibility and text both depend on a non-null expireDate; when it is null the
                // view is hidden, and the early return leaves any previous text in place.
                isVisible = line.voucher?.expireDate != null
                run {
                    val voucher = line.voucher ?: return@run
                    val expirationDate = voucher.expireDate ?: return@run
                    // The locale comes from a string resource, so month names follow the app's
                    // translated setting rather than the device default.
                    val date = SimpleDateFormat("dd MMMM yyyy", Locale(root.context.getString(R.string.datetime_format_prefix))).format(expirationDate)
                    text = root.context.getString(R.string.reservations_expires, date)
                }
            }
            btnReserve.isVisible = line.voucher?.reservationUrl != null
            // The listener is set even while the button is hidden, and it hands over the full
            // line, not just the URL.
            btnReserve.setOnClickListener {
                onClickMakeReservation.invoke(line)
            }
        }
    }

    override fun initializeViewBinding(view: View): androidx.viewbinding.ViewBinding {
        // id follows the lookup chain so the exception names the first missing view: button, then
        // title, then validity.
        var id = 2131427743
        val button = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131427743) as Button?
        if (button != null) {
            id = 2131428965
            val title = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131428965) as TextView?
            if (title != null) {
                id = 2131428972
                val validity = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131428972) as TextView?
                if (validity != null) {
                    return ItemReservationLineBinding(view as LinearLayout, button, title, validity)
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
