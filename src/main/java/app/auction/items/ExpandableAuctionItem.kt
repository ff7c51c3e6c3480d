/*
 * Shows one bid as a row of an expandable bid list, with the bidder name, price, bid time and an
 * optional icon. initializeViewBinding checks for the title, price, time and icon views in turn
 * and wraps them with the ExpandableBidLayout root. bind sets the root's expand behavior from
 * expandState, hands it onExpand, and then styles the texts according to compact. The top-level
 * function of the same name builds the item from a bid, whether that bid is first, and whether it
 * is the user's own.
 */
package app.auction.items

import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import app.auction2.Bid2
import app.ui.binding2.ExpandableAuctionBinding
import com.brasario.components.ui.auction.ExpandableBidLayout
import com.brasario.models.auction.Price
import itemmodel.BaseItemModel
import androidx.viewbinding.ViewBinding
import itemmodel.ItemConfig
import com.xwray.groupie.Item
import androidx.core.widget.TextViewCompat as TextAppearances
import nl.brasario.auctionplatform.features.auctiondetail.presentation.items.state.ExpandState
import androidx.core.content.ContextCompat as ColorCompat
import pricing.PriceViews
import actions.ValueInvoker as ActionInvoker
import androidx.viewbinding.ViewBindings as ViewLookup
import java.text.SimpleDateFormat
import java.util.Locale
import nl.brasario.auctionplatform.R
import customer.displayName

class ExpandableAuctionItem(
    private val data: Bid2,
    private val compact: Boolean,
    private val showIcon: Boolean,
    private val expandState: ExpandState,
    private val onExpand: ActionInvoker,
    componentSettings: ItemConfig
) : BaseItemModel<ViewBinding>(componentSettings) {

    override fun getLayout(): Int = R.layout.expandable_auction

    override fun initializeViewBinding(view: View): ViewBinding {
        // id advances with each view found, so the exception names the first one that is missing.
        var id = 2131428443
        val title = ViewLookup.findChildViewById<TextView>(view, 2131428443)
        if (title != null) {
            id = R.id.price
            val price = ViewLookup.findChildViewById<TextView>(view, R.id.price)
            if (price != null) {
                id = R.id.time
                val time = ViewLookup.findChildViewById<TextView>(view, R.id.time)
                if (time != null) {
                    id = 2131428993
                    val icon = ViewLookup.findChildViewById<ImageView>(view, 2131428993)
                    if (icon != null) {
                        return ExpandableAuctionBinding(
                            view as ExpandableBidLayout,
                            title,
                            price,
                            time,
                            icon
                        )
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun bind(viewHolder: ViewBinding, position: Int) {
        // Bid times are shown as 24-hour hours, minutes and seconds in the device locale, and a
        // new formatter is made on each bind.
        val d = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
        with(viewHolder as ExpandableAuctionBinding) {
            root.setOnExpandListener(onExpand)
            // NONE makes the row not expandable and EXPANDED opens it. DISABLED keeps it
            // expandable but disabled, and any other state leaves it closed and enabled.
            root.isExpandable = expandState != ExpandState.NONE
            root.isExpanded = expandState == ExpandState.EXPANDED
            root.isEnabled = expandState != ExpandState.DISABLED
            PriceViews.setPrice(price, Price(data.price, data.currency), null)
            val name = data.customer.displayName()
            title.text = name
            time.text = d.format(data.time)
            // A compact row lets the name wrap onto more lines, while any other row keeps it on
            // one line.
            title.setSingleLine(!compact)
            icon.isVisible = showIcon
            // Only a compact row that shows the icon gets elephant, and every other row gets
            // silver.
            val iconColor =
                if (showIcon && compact) R.color.elephant
                else R.color.silver
            icon.imageTintList =
                ColorStateList.valueOf(ColorCompat.getColor(root.context, iconColor))
            // The label depends on compact alone, even when the icon is hidden.
            icon.contentDescription =
                root.context.getString(if (compact) R.string.highest_expand else R.string.highest_collapse)
            // The three styles are chosen together: compact rows use Bold_Body, Bold_Body and
            // Caption, while other rows use Reversed_Button, Bold_Caption and Caption2.
            TextAppearances.setTextAppearance(price, if (compact) R.style.Bold_Body else R.style.Reversed_Button)
            TextAppearances.setTextAppearance(title, if (compact) R.style.Bold_Body else R.style.Bold_Caption)
            TextAppearances.setTextAppearance(time, if (compact) R.style.Caption else R.style.Caption2)
        }
    }

    /**
     * Content covers the bid data, compact, showIcon and expandState, so a new callback or config
     * alone does not count as a change.
     */
    override fun hasSameContentAs(other: Item<*>): Boolean =
        equals(other) && other is ExpandableAuctionItem &&
                other.data == data && other.compact == compact &&
                other.showIcon == showIcon && other.expandState == expandState
}

/**
 * A lot's bid row as the bid list builds it: the first (highest) bid is shown compact, the user's
 * own bids with the icon, and only the row that carries the expand control gets a callback, told
 * whether the list is now expanded.
 */
fun ExpandableAuctionItem(
    bid: Bid2,
    isFirstItem: Boolean,
    thisUser: Boolean,
    expandState: ExpandState,
    expandBidCallback: ((Boolean) -> Unit)? = null,
    config: ItemConfig = ItemConfig(),
): ExpandableAuctionItem =
    ExpandableAuctionItem(
        data = bid,
        compact = isFirstItem,
        showIcon = thisUser,
        expandState = expandState,
        onExpand = { expanded -> expandBidCallback?.invoke(expanded == true) },
        componentSettings = config,
    )
