package app.auction.items

import android.content.res.ColorStateList
import android.view.View
import app.ui.binding2.SwitchRootBinding
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.dynamictheme.ThemeProvider
import nl.brasario.auctionplatform.dynamictheme.model.DynamicColor
import app.util.ViewBindingItem
import app.util.DiffItem
import app.util.ViewHolder

class ThemedSwitchItem(
    var checked: Boolean,
    val themeProvider: ThemeProvider,
    val colorKey: String?,
    private val onToggle: ((Boolean) -> Unit)?,
) : ViewBindingItem() {
    override fun getLayoutId() = R.layout.switchbutton

    override fun createViewHolder(view: View) = SwitchRootBinding.bind(view)

    override fun bind(viewHolder: ViewHolder, position: Int) =
        with(viewHolder as SwitchRootBinding) {
            // The old listener is cleared before isChecked is set, so restoring the state on a
            // recycled view does not fire the previous item's onToggle.
            root.setOnCheckedChangeListener(null)
            root.isChecked = checked
            // With no colorKey the thumb tint is left as it is. With one, checked uses the
            // DYNAMIC700 shade and unchecked clears the tint to null.
            colorKey?.let {
                root.thumbTintList = if (checked) {
                    ColorStateList.valueOf(themeProvider.getColorInt(colorKey, DynamicColor.DYNAMIC700))
                } else {
                    null
                }
            }

            root.setOnCheckedChangeListener { _, isChecked ->
                onToggle?.invoke(isChecked)
            }
        }

    /**
     * Any two ThemedSwitchItems match as the same row whatever their state, so a change in checked
     * or colorKey counts as a content change and rebinds that row.
     */
    override fun areItemsTheSame(other: DiffItem): Boolean = other is ThemedSwitchItem

    override fun areContentsTheSame(other: DiffItem): Boolean =
        other is ThemedSwitchItem &&
                other.checked == checked &&
                other.colorKey == colorKey
}
