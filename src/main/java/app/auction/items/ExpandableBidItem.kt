/*
 * Shows a bid section that is forced open, with a button whose label carries the bid count.
 * isSameAs treats every ExpandableBidItem as the same slot, and hasSameContentAs compares only
 * colorKey and bidCount. Because the listeners and themeProvider are left out of that comparison,
 * replacing only a callback does not cause a rebind, so the old callback stays attached to the
 * views.
 */
package app.auction.items

import android.view.View
import com.xwray.groupie.Item
import itemmodel.BaseItemModel
import androidx.viewbinding.ViewBinding
import app.ui.binding2.ExpandableBidBinding
import nl.brasario.auctionplatform.dynamictheme.ThemeProvider
import nl.brasario.auctionplatform.dynamictheme.model.DynamicColor
import app.functions.Action
import actions.ValueInvoker as ActionInvoker
import nl.brasario.auctionplatform.R

class ExpandableBidItem(
    private val bidCount: Int,
    private val expandListener: ActionInvoker?,
    private val clickCallback: Action?,
    private val themeProvider: ThemeProvider,
    private val colorKey: String?
) : BaseItemModel<ViewBinding>() {

    override fun getLayout(): Int = R.layout.expandable_bid

    override fun hasSameContentAs(other: Item<*>): Boolean = (other is ExpandableBidItem)
            && other.colorKey == colorKey
            && other.bidCount == bidCount

    override fun isSameAs(other: Item<*>): Boolean = (other is ExpandableBidItem)

    override fun bind(viewBinding: ViewBinding, position: Int) {
        (viewBinding as ExpandableBidBinding).run {
            bidLayout.run {
                // Set on every bind, so a section collapsed during an earlier bind of a reused
                // view opens again.
                isExpanded = true
                setOnExpandListener(expandListener)
            }

            val listener = View.OnClickListener {
                clickCallback?.invoke()
            }
            bidButton.run {
                setOnClickListener(listener)
                // bidCount fills the format argument, so a count of 3 puts 3 into the label.
                text = bidLayout.context.getString(R.string.items_expandable_bid_text, bidCount)
                colorKey?.let {
                    setTextColor(themeProvider.getColorInt(it, DynamicColor.DYNAMIC500))
                }
            }

        }
    }

    override fun initializeViewBinding(view: View): ViewBinding = ExpandableBidBinding.bind(view)

    /** Runs the click callback, if there is one. */
    fun clickCallback() {
        clickCallback?.invoke()
    }
}
