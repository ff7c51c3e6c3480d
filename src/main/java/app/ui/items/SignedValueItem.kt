/*
 * A list row that shows a sign and a value string side by side. The sign is colored from the theme
 * when a known color key is given. A minus sign gets the Header4 text appearance, while a plus
 * sign keeps the view's own style.
 */
package app.ui.items

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.TextAppearanceSpan
import android.view.View
import androidx.core.text.toSpanned
import app.ui.binding2.SignedValueBinding
import itemmodel.BaseItemModel
import androidx.viewbinding.ViewBinding
import itemmodel.ItemConfig
import com.xwray.groupie.Item
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.dynamictheme.ThemeProvider
import nl.brasario.auctionplatform.dynamictheme.model.DynamicColor

class SignedValueItem(
    private val positive: Boolean,
    private val text: String,
    private val colorKey: String?,
    private val themeProvider: ThemeProvider,
                      private val componentSettings: ItemConfig
) :
    BaseItemModel<ViewBinding>(componentSettings) {

    /**
     * Uses a default ItemConfig for callers that pass no item settings.
     */
    constructor(
        positive: Boolean,
        text: String,
        colorKey: String?,
        themeProvider: ThemeProvider
    ) : this(
        positive = positive,
        text = text,
        colorKey = colorKey,
        themeProvider = themeProvider,
        componentSettings = ItemConfig()
    )

    override fun getLayout() = R.layout.item_signed_value

    override fun hasSameContentAs(other: Item<*>): Boolean {
        // colorKey is compared, so changing only the color key triggers a rebind.
        return other is SignedValueItem &&
                other.text == text &&
                other.colorKey == colorKey &&
                other.positive == positive &&
                other.componentSettings == componentSettings
    }

    /**
     * Every SignedValueItem counts as the same row for the diff, so changes in sign, text or color
     * show up as content changes on that row.
     */
    override fun isSameAs(other: Item<*>): Boolean {
        return other is SignedValueItem
    }

    override fun bind(viewBinding: ViewBinding, position: Int) {
        val binding = viewBinding as SignedValueBinding

        val spannable = SpannableStringBuilder().apply {
            if (!positive) {
                val negativeStyle = TextAppearanceSpan(binding.root.context, R.style.Header4)
                // start is 0 here because the builder is still empty, so the span covers only the
                // single minus character.
                val start = length
                append("-")
                setSpan(negativeStyle, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            } else {
                append("+")
            }
        }.toSpanned()

        binding.signView.apply {
            text = spannable
            // The color is set only when the theme knows the key. Otherwise, as with a null key,
            // the view keeps the text color it already had.
            colorKey?.takeIf { themeProvider.hasTheme(it) }?.let {
                setTextColor(themeProvider.getColorInt(it, DynamicColor.DYNAMIC600))
            }
        }

        binding.valueView.text = text
    }

    override fun initializeViewBinding(view: View): ViewBinding {
        return SignedValueBinding.bind(view)
    }
}
