/*
 * A list row holding one switch, whose state comes from checked and whose changes go to
 * onCheckedChange.
 */
package app.auction.items

import android.view.View
import androidx.appcompat.widget.SwitchCompat
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem
import app.ui.binding2.ToggleRootBinding
import nl.brasario.auctionplatform.R

class SwitchItem(
    private val onCheckedChange: (Boolean) -> Unit,
    var checked: Boolean
) : BindableItem<ToggleRootBinding>() {

    override fun getLayout(): Int = R.layout.toggle_switch
    
    override fun initializeViewBinding(view: View): ToggleRootBinding {
        return ToggleRootBinding(view as SwitchCompat)
    }
    
    override fun bind(viewHolder: ToggleRootBinding, position: Int) {
        viewHolder.rootView.apply {
            // The listener is cleared first, so setting isChecked on a reused switch does not
            // report a change.
            setOnCheckedChangeListener(null)
            this.isChecked = this@SwitchItem.checked
            setOnCheckedChangeListener { _, checked -> onCheckedChange(checked) }
        }
    }
    
    override fun isSameAs(other: Item<*>): Boolean {
        // Any two switch items count as the same row, and only checked decides a rebind. The
        // switch itself never updates checked.
        return other is SwitchItem
    }
    
    override fun hasSameContentAs(other: Item<*>): Boolean {
        return other is SwitchItem && other.checked == checked
    }
}
