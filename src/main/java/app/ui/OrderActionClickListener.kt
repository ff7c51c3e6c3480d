/*
 * Passes the owner's order id to a callback chosen by action: 0 order, 1 payment, anything else
 * more info.
 */
package app.ui

import android.view.View

class OrderActionClickListener(val owner: OrderItem, val action: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> owner.onClickOrder(owner.order.id)
            1 -> owner.onClickPayment(owner.order.id)
            else -> owner.onClickMoreInfo(owner.order.id)
        }
    }
}
