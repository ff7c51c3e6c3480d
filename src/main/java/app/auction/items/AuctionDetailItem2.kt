package app.auction.items

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.brasario.models.common.user.User
import com.brasario.models.common.user.UserProfileStatus
import com.xwray.groupie.Item
import itemmodel.BaseItemModel
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.dynamictheme.ThemeProvider
import nl.brasario.auctionplatform.features.auctiondetail.model.AuctionDetailResult
import pricing.PriceFormatter

/**
 * The buy panel of a deal lot: its fixed price and one action button, which depends on the state.
 * An order to pay for comes first; without a user it asks to log in; an incomplete profile or an
 * unverified phone number must be completed first; otherwise the button buys the deal. Below it a
 * link opens all auctions of the lot's category. The owner sets [result] and [signedInUser] and
 * calls notifyChanged.
 */
class AuctionDetailItem2(
    var result: AuctionDetailResult,
    var signedInUser: User?,
    private val onPaymentClicked: (String) -> Unit,
    private val onLoginClicked: () -> Unit,
    private val onBuyDirectDeal: (String, String) -> Unit,
    private val onCompleteProfile: () -> Unit,
    private val onVerifyPhone: () -> Unit,
    private val onAllCategoryClicked: () -> Unit,
    val themeProvider: ThemeProvider,
) : BaseItemModel<ViewBinding>() {

    override fun getLayout(): Int = R.layout.item_direct_deal

    override fun hasSameContentAs(other: Item<*>): Boolean =
        other is AuctionDetailItem2 && other.result == result && other.signedInUser == signedInUser

    override fun isSameAs(other: Item<*>): Boolean = other is AuctionDetailItem2

    override fun bind(viewBinding: ViewBinding, position: Int) {
        val root = viewBinding.root
        val detail = result.auctionDetail
        val price = detail.dealSalesMethod?.costs?.let { PriceFormatter.format(it, root.context) }
        root.findViewById<TextView>(R.id.direct_deal_price).text = price
        val orderId = (result as? AuctionDetailResult.Closed)?.orderId
        val user = signedInUser
        root.findViewById<Button>(R.id.direct_deal_action).run {
            when {
                orderId != null -> {
                    text = context.getString(R.string.direct_buy_action_pay, price ?: "")
                    setOnClickListener { onPaymentClicked(orderId) }
                }
                user == null -> {
                    setText(R.string.registration_magic_link_login)
                    setOnClickListener { onLoginClicked() }
                }
                user.computeProfileStatus() == UserProfileStatus.INCOMPLETE_PROFILE -> {
                    setText(R.string.completeProfileTitle)
                    setOnClickListener { onCompleteProfile() }
                }
                user.computeProfileStatus() == UserProfileStatus.UNVERIFIED -> {
                    setText(R.string.direct_buy_verify_phone)
                    setOnClickListener { onVerifyPhone() }
                }
                else -> {
                    setText(R.string.direct_buy_in_progress_title)
                    setOnClickListener { onBuyDirectDeal(detail.lotId, detail.productId) }
                }
            }
        }
        root.findViewById<Button>(R.id.direct_deal_all_category).run {
            visibility = if (detail.category != null) View.VISIBLE else View.GONE
            setOnClickListener { onAllCategoryClicked() }
        }
    }

    override fun initializeViewBinding(view: View): ViewBinding = ViewBinding { view }
}
