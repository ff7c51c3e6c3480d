package app.ui.items

import android.view.View
import app.ui.binding2.PriceButtonBinding
import adapter.DiffItem
import bindings.ViewHolder
import buttonstyle.applyOutlinedButtonColors
import itemmodel.BaseItemModel
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.dynamictheme.ThemeProvider

class ButtonItem(
    val onSelect: (() -> Unit)?,
    private val price: String?,
    private val themeProvider: ThemeProvider
              ) : BaseItemModel() {
    override fun getLayoutId(): Int = R.layout.item_price_button

    override fun areContentsTheSame(other: DiffItem): Boolean {
        // onSelect is compared by identity, so a freshly created lambda counts as changed content
        // and triggers a rebind.
        return other is ButtonItem &&
                other.onSelect === onSelect &&
                other.price == price
    }

    override fun isSameItem(other: DiffItem): Boolean {
        return other is ButtonItem
    }

    override fun bind(viewBinding: ViewHolder, position: Int) {
        val binding = viewBinding as PriceButtonBinding

        binding.showPrice.apply {
            // With a null price the colors are left as they were, which on a recycled view means
            // the previous item's colors.
            price?.let {
                applyOutlinedButtonColors(themeProvider.getColorIntExt(it))
            }

            setOnClickListener {
                onSelect?.invoke()
            }
        }
    }

    override fun createViewHolder(view: View): ViewHolder {
        return PriceButtonBinding.bind(view)
    }
}
