/*
 * A single click listener that picks a target by a numeric type code and hands each target the
 * same amount. Codes 0 to 3 cast the target to an image, quantity, selectable or place-bid
 * component, and every other code treats it as a CounterItem. A target of the wrong class for its
 * code throws ClassCastException on click.
 */
package app.ui.items

import haptics.vibrate
import android.view.View
import com.brasario.components.ui.placebid.PlaceBidComponent
import quantity.QuantityItem
import selection.SelectableItem
import nl.brasario.auctionplatform.features.auctiondetail.model.BiddingType
import nl.brasario.auctionplatform.features.auctiondetail.presentation.AuctionDetailActions
import nl.brasario.auctionplatform.uibinding.VibrationType
import counter.CounterItem
import ui.util.ViewUtils

class ClickDispatcher(private val  amount:Int,private val  type:Int,private val  target:Any) :View.OnClickListener {
    override fun onClick(v: View?) {
        when(type){
            0->{(target as ImageResourceItem).onClickImage(amount)}
            1->{
                (target as QuantityItem).onQuantityChanged(amount)
            }
            2->{
                (target as SelectableItem).onAction?.invoke(amount)
            }
            3->{
                val evaluator= PlaceBidComponent.DEFAULT_FLAGS
                (target as PlaceBidComponent).let{indicator->
                    if(indicator.useAltLayout) {
                        indicator.eventListener?.let {
                            (it as AuctionDetailActions).fragment.viewModel
                                .placeBid(amount, BiddingType.ONE_CLICK)
                        }
                        v!!.vibrate(VibrationType.SUCCESS)
                    }
                    else{
                        indicator.eventListener?.let{
                            (it as AuctionDetailActions).trackFastBidUse()
                        }
                        indicator.binding.etBid.setText(amount.toString())
                        ViewUtils.hideKeyboard(indicator.binding.etBid)
                        v!!.vibrate(VibrationType.SOFT)

                    }
                }

            }
            else->{(target as CounterItem).onCount(amount)}
        }
    }
}
