/*
 * Passes the component's current bid to the callback on click, and ignores clicks unless the state
 * is Open.
 */
package com.brasario.components.ui.stickybid

import android.view.View
import stickybid.Open

class BidClickListener(private val onClick: (Int) -> Unit, private val component: StickyBidComponent) : View.OnClickListener {
    override fun onClick(view: View) {
        (component.currentState as? Open)?.let {
            onClick(component.currentBid)
        }
    }
}
