/*
 * Handles two click kinds whose arguments are passed untyped. Kind 0 starts a payment for a lot,
 * and any other kind passes two strings to a phone number sheet.
 */
package app.auction.items

import android.view.View
import payment.PaymentBinding
import nl.brasario.auctionplatform.features.auctiondetail.model.AuctionDetailResult
import nl.brasario.auctionplatform.features.phonenumberexists.PhoneNumberExistSheet

class PaymentClickListener(
    private val target: Any, 
    private val firstArg: Any, 
    private val secondArg: Any,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val binding = target as PaymentBinding
                val item = firstArg as AuctionDetailItem
                val result = secondArg as AuctionDetailResult
                // Shows the loader in place of the payment view before the callback runs.
                binding.paymentLoading.visibility = View.VISIBLE
                binding.payment.visibility = View.GONE
                // Kind 0 needs a LaughingSecond result in order to read the lot id.
                val lotId = (result as AuctionDetailResult.LaughingSecond).auctionDetail.lotId
                item.onPaymentClick.invoke(lotId)
            }
            else -> {
                val sheet = target as PhoneNumberExistSheet
                sheet.onNumberExists(firstArg as String, secondArg as String)
            }
        }
    }
}
