package app.auction.items

import android.view.View
import diff.DiffItem
import itemmodel.BaseItemModel
import app.ui.binding2.ExpandableBidBinding
import nl.brasario.auctionplatform.dynamictheme.ThemeProvider
import nl.brasario.auctionplatform.dynamictheme.model.DynamicColor
import viewholder.ViewHolder
import action.Action
import action.ActionInvoker

class ExpandableBidItem(
    private val bidCount: Int,
    private val expandListener: ActionInvoker?,
    private val clickCallback: Action?,
    private val themeProvider: ThemeProvider,
    private val colorKey: String?
) : BaseItemModel() {

    override fun getLayoutId(): Int = R.layout.expandable_bid

    /**
     * Only the color key and the bid count are compared. Listeners and the theme provider are
     * ignored, so changing only those leaves the old binding in place.
     */
    override fun isContentSame(other: DiffItem): Boolean = (other is ExpandableBidItem)
            && other.colorKey == colorKey
            && other.bidCount == bidCount

    override fun isSameItem(other: DiffItem): Boolean = (other is ExpandableBidItem)

    override fun bind(viewBinding: ViewHolder, position: Int) {
        (viewBinding as ExpandableBidBinding).run {
            bidLayout.run {
                // Every bind forces the layout open.
                isExpanded = true
                setOnExpandListener(expandListener)
            }

            val listener = View.OnClickListener {
                clickCallback?.invoke()
            }
            bidButton.run {
                setOnClickListener(listener)
                // The bid count fills the format argument, for example 3 gives the text for three
                // bids.
                text = bidLayout.context.getString(R.string.items_expandable_bid_text, bidCount)
                // With no color key the text color is not set here.
                colorKey?.let {
                    setTextColor(themeProvider.getColorInt(it, DynamicColor.DYNAMIC500))
                }
            }

        }
    }

    override fun createBinding(view: View): ViewHolder = ExpandableBidBinding.bind(view)
}
