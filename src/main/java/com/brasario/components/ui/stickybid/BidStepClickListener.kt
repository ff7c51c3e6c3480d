/*
 * Moves the component's bid by one per click, down for step 0 and up otherwise, only while the
 * state is Open. After each step it vibrates the plus button and fires the matching optional
 * decrease or increase callback.
 */
package com.brasario.components.ui.stickybid

import android.view.View
import haptics.vibrate
import nl.brasario.auctionplatform.uibinding.VibrationType
import stickybid.Open

class BidStepClickListener(
    private val component: StickyBidComponent,
    private val step: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        // 0 lowers the bid, any other value raises it
        when (step) {
            0 -> {
                (component.currentState as? Open)?.let {
                    // setCurrentBid disables minus once the bid reaches the open bid plus one,
                    // which stops further lowering.
                    component.setCurrentBid(component.currentBid - 1)
                    component.binding.ibPlus.vibrate(VibrationType.SOFT)
                    component.onBidDecrease?.invoke()
                }
            }

            else -> {
                (component.currentState as? Open)?.let {
                    component.setCurrentBid(component.currentBid + 1)
                    component.binding.ibPlus.vibrate(VibrationType.SUCCESS)
                    component.onBidIncrease?.invoke()
                }
            }
        }
    }
}
