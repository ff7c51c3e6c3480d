/*
 * Shows a "sold by" line, built as HTML from the partner's name and website. A tap is forwarded to
 * the optional listener only when a website is present. Content compares partnerInfo and
 * itemState.
 */
package app.auction.items

import android.view.View
import android.widget.TextView
import com.xwray.groupie.Item
import com.brasario.models.auction.partnerinfo.PartnerInfo
import itemmodel.BaseItemModel
import androidx.viewbinding.ViewBinding
import itemmodel.ItemConfig
import actions.ValueInvoker as ActionInvoker
import app.ui.binding2.TitleSubtitleBinding
import ui.util.ViewUtils.Companion.bindText
import uitext.HtmlSpanned
import nl.brasario.auctionplatform.R

class PartnerInfoItem(
    val partnerInfo: PartnerInfo,
    private val clickListener: ActionInvoker?,
    private val itemState: ItemConfig = ItemConfig()
) : BaseItemModel<ViewBinding>(itemState) {

    override fun getLayout(): Int = R.layout.title_subtitle

    override fun hasSameContentAs(other: Item<*>): Boolean = (other is PartnerInfoItem)
            && other.partnerInfo == partnerInfo
            && other.itemState == itemState

    override fun bind(viewBinding: ViewBinding, position: Int) {
        (viewBinding as TitleSubtitleBinding).run {
            // primaryText is used here only to reach a Context for the string resource.
            val content = primaryText.context.getString(
                R.string.items_partner_info_sold_by_format, partnerInfo.name, partnerInfo.website
            )

            htmlText.bindText(HtmlSpanned(content))
            htmlText.setOnClickListener {
                // A null, empty or whitespace-only website makes the tap do nothing.
                if (!partnerInfo.website.isNullOrBlank()) {
                    clickListener(partnerInfo)
                }
            }
        }

    }

    override fun initializeViewBinding(view: View): ViewBinding {
        // The inflated root must itself be a TextView, or this cast throws ClassCastException.
        val textView = view as TextView
        // The same TextView fills both fields, so primaryText and htmlText refer to one view.
        return TitleSubtitleBinding(textView, textView)
    }

    /** Passes [partnerInfo] to the click listener, if there is one. */
    fun clickListener(partnerInfo: PartnerInfo) {
        clickListener?.invoke(partnerInfo)
    }
}
