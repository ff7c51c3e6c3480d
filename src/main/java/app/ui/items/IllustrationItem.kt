/*
 * A list row showing an image, a title, an optional subtitle and an optional button that leads to
 * auctions. The secondary constructors fill in the default robot image and title. The button shows
 * only when a click action is given.
 */
package app.ui.items

import android.view.View
import actions.Action
import androidx.core.view.isVisible
import app.ui.binding2.IllustrationBinding
import com.xwray.groupie.Item
import itemmodel.BaseItemModel
import androidx.viewbinding.ViewBinding
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.uibinding.ImageResource
import ui.util.ViewUtils
import uitext.FormattedResource
import uitext.UiText

class IllustrationItem(
    private val title: UiText = FormattedResource(R.string.market_robots_illustration_title),
    private val subtitle: UiText? = null,
    illustration: ImageResource.Drawable = ImageResource.Drawable(R.drawable.ic_shopping_robot),
    val onAuctionsClick: (() -> Unit)? = null
) : BaseItemModel<ViewBinding>() {

    /** The default illustration with [title] and [subtitle] and no button. */
    constructor(title: UiText, subtitle: UiText) :
        this(title, subtitle, ImageResource.Drawable(R.drawable.ic_shopping_robot), null)

    /** The default illustration and title with [subtitle] and a button that runs [onAuctionsClick]. */
    constructor(subtitle: UiText, onAuctionsClick: Action) :
        this(
            FormattedResource(R.string.market_robots_illustration_title),
            subtitle,
            ImageResource.Drawable(R.drawable.ic_shopping_robot),
            { onAuctionsClick.run() },
        )
    /**
     * Keeps the constructor argument for bind and for the content comparison.
     */
    private val illustration: ImageResource = illustration

    /** An illustration with a [message] below the [title] and no button. */
    constructor(title: UiText, message: UiText?, image: ImageResource.Drawable) : this(title, message, image, null)

    override fun getLayout() = R.layout.item_illustration

    /**
     * The click lambda is compared with ==, which for lambdas means identity. The Action
     * constructor wraps its argument in a new lambda each time, so two items built from it never
     * match and always rebind.
     */
    override fun hasSameContentAs(other: Item<*>): Boolean {
        return other is IllustrationItem &&
                other.title == title &&
                other.subtitle == subtitle &&
                other.illustration == illustration &&
                other.onAuctionsClick == onAuctionsClick
    }

    override fun isSameAs(other: Item<*>): Boolean {
        return other is IllustrationItem
    }

    override fun bind(viewBinding: ViewBinding, position: Int) {
        val binding = viewBinding as IllustrationBinding

        binding.apply {
            ViewUtils.loadImageResource(ivIllustration, illustration)

            ViewUtils.bindText(tvTitle, title)
            ViewUtils.bindText(tvSubtitle, subtitle)
            toAuctionsButton.apply {
                // Visibility and the listener are both set on every bind. A recycled row that
                // showed a button therefore hides it when this item has no click action.
                isVisible = onAuctionsClick != null
                setOnClickListener { onAuctionsClick?.invoke() }
            }
        }
    }

    override fun initializeViewBinding(view: View): ViewBinding {
        return IllustrationBinding.bind(view)
    }
}
