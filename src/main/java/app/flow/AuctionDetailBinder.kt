/*
 * Configures the closed-auction layout from an AuctionDetailResult.Closed by attaching the
 * next-lot and payment click handlers, then switching the payment button and the pending group.
 * Both visibilities follow orderIdPending alone: pending shows the group and hides the button,
 * otherwise the reverse. The title text is replaced only when laughingSecond is set.
 */
package app.flow

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import nl.brasario.auctionplatform.databinding.LayoutAuctionClosedBinding
import nl.brasario.auctionplatform.features.auctiondetail.model.AuctionDetailResult

object AuctionDetailBinder {

    /**
     * Binds closed auction.
     *
     * @param onNextLotClicked Called when the next-lot button has been clicked.
     * @param onPaymentClicked Called with the order id when the payment button has been clicked.
     */
    @JvmStatic
    fun bindClosedAuction(
        binding: LayoutAuctionClosedBinding,
        auctionDetailResult: AuctionDetailResult.Closed,
        onNextLotClicked: () -> Unit,
        onPaymentClicked: (String) -> Unit
    ) {
        (binding.nextLotButton as Button).setOnClickListener(ClickHandler(2, onNextLotClicked))

        val orderId = auctionDetailResult.orderId
        val paymentButton = binding.paymentButton as Button
        // With a null orderId no listener is attached here, yet the button can still be shown
        // below, because visibility ignores orderId.
        if (orderId != null) {
            paymentButton.setOnClickListener(
                View.OnClickListener {
                    onPaymentClicked(orderId)
                }
            )
        }

        // INVISIBLE rather than GONE keeps the button's space in the layout while the pending
        // group is shown in its place.
        paymentButton.visibility =
            when (auctionDetailResult.orderIdPending) {
                true -> View.INVISIBLE
                else -> View.VISIBLE
            }

        (binding.pendingGroup as Group).visibility =
            when (auctionDetailResult.orderIdPending) {
                true -> View.VISIBLE
                else -> View.GONE
            }

        // When the flag is false, the title keeps the text it already has.
        if (auctionDetailResult.laughingSecond) {
            (binding.titleText as TextView).setText(
                2132082863
            )
        }
    }
}
