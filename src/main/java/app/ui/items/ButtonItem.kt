/*
 * A list row with one outlined price button. Bind uses price as the key for a theme color to tint
 * the button, and sends taps to onSelect.
 */
package app.ui.items

import android.view.View
import app.ui.binding2.PriceButtonBinding
import com.xwray.groupie.Item
import app.util.applyOutlinedButtonColors
import itemmodel.BaseItemModel
import androidx.viewbinding.ViewBinding
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.dynamictheme.ThemeProvider

class ButtonItem(
    val onSelect: (() -> Unit)?,
    private val price: String?,
    private val themeProvider: ThemeProvider
              ) : BaseItemModel<ViewBinding>() {
    override fun getLayout(): Int = R.layout.item_price_button

    override fun hasSameContentAs(other: Item<*>): Boolean {
        // onSelect is compared by reference, so a new lambda with the same body still counts as
        // changed content and forces a rebind.
        return other is ButtonItem &&
                other.onSelect === onSelect &&
                other.price == price
    }

    override fun isSameAs(other: Item<*>): Boolean {
        return other is ButtonItem
    }

    override fun bind(viewBinding: ViewBinding, position: Int) {
        val binding = viewBinding as PriceButtonBinding

        binding.showPrice.apply {
            // A null price leaves the button's colors untouched.
            price?.let {
                applyOutlinedButtonColors(themeProvider.getColorIntExt(it))
            }

            // The listener is set even when onSelect is null. In that case a tap does nothing.
            setOnClickListener {
                onSelect?.invoke()
            }
        }
    }

    override fun initializeViewBinding(view: View): ViewBinding {
        return PriceButtonBinding.bind(view)
    }
}
