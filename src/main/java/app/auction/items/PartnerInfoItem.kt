package app.auction.items

import android.view.View
import android.widget.TextView
import diff.DiffItem
import com.brasario.models.auction.partnerinfo.PartnerInfo
import itemmodel.BaseItemModel
import itemmodel.ItemConfig
import viewholder.ViewHolder
import action.ActionInvoker
import app.ui.binding2.TitleSubtitleBinding
import ui.bindText
import uitext.HtmlSpanned

class PartnerInfoItem(
    val partnerInfo: PartnerInfo,
    private val clickListener: ActionInvoker?,
    private val itemState: ItemConfig = ItemConfig()
) : BaseItemModel(itemState) {

    override fun getLayoutId(): Int = R.layout.title_subtitle

    /**
     * The partner and the item config decide content equality; the click listener is not compared,
     * so swapping only the listener does not rebind.
     */
    override fun isContentSame(other: DiffItem): Boolean = (other is PartnerInfoItem)
            && other.partnerInfo == partnerInfo
            && other.itemState == itemState

    override fun bind(viewBinding: ViewHolder, position: Int) {
        (viewBinding as TitleSubtitleBinding).run {
            val content = primaryText.context.getString(
                R.string.items_partner_info_sold_by_format, partnerInfo.name, partnerInfo.website
            )

            htmlText.bindText(HtmlSpanned(content))
            htmlText.setOnClickListener {
                // Taps are ignored when the partner has no website, so no action fires for an
                // empty link.
                if (partnerInfo.website.isNotBlank()) {
                    clickListener?.invoke(AuctionPageAction.CheckPartnerWebsite)
                }
            }
        }

    }

    override fun createBinding(view: View): ViewHolder {
        // The layout root must be a TextView, and it is passed for both binding fields.
        val textView = view as TextView
        return TitleSubtitleBinding(textView, textView)
    }
}
