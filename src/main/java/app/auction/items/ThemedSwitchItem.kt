/*
 * Wraps a themed switch as a Groupie list row that is bound through SwitchRootBinding. On each
 * bind it copies the item's checked flag into the SwitchCompat and tints the thumb with a theme
 * colour looked up by colorKey. User toggles reach the caller only through onToggle. The diff
 * methods compare only checked and colorKey, so a change in either one makes the row rebind.
 */
package app.auction.items

import android.content.res.ColorStateList
import android.view.View
import app.ui.binding2.SwitchRootBinding
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.dynamictheme.ThemeProvider
import nl.brasario.auctionplatform.dynamictheme.model.DynamicColor
import androidx.appcompat.widget.SwitchCompat
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem

class ThemedSwitchItem(
    var checked: Boolean,
    val themeProvider: ThemeProvider,
    val colorKey: String?,
    private val onToggle: ((Boolean) -> Unit)?,
) : BindableItem<SwitchRootBinding>() {
    override fun getLayout() = R.layout.switchbutton

    override fun initializeViewBinding(view: View) = SwitchRootBinding(view as SwitchCompat)

    override fun bind(viewHolder: SwitchRootBinding, position: Int) =
        with(viewHolder) {
            // The old listener is removed first, so that setting isChecked from the item's state
            // does not fire onToggle as if the user had tapped.
            rootView.setOnCheckedChangeListener(null)
            rootView.isChecked = checked
            // The tint is touched only when a key is given. Checked gets the DYNAMIC700 shade, and
            // unchecked clears the tint back to the default.
            colorKey?.let {
                rootView.thumbTintList = if (checked) {
                    ColorStateList.valueOf(themeProvider.getColorInt(colorKey, DynamicColor.DYNAMIC700))
                } else {
                    null
                }
            }

            rootView.setOnCheckedChangeListener { _, isChecked ->
                onToggle?.invoke(isChecked)
            }
        }

    /**
     * Any two ThemedSwitchItem instances count as the same row. Whether it redraws is decided by
     * hasSameContentAs, which ignores themeProvider and onToggle.
     */
    override fun isSameAs(other: Item<*>): Boolean = other is ThemedSwitchItem

    override fun hasSameContentAs(other: Item<*>): Boolean =
        other is ThemedSwitchItem &&
                other.checked == checked &&
                other.colorKey == colorKey
}
