package app.auction.items

import android.view.View
import androidx.appcompat.widget.SwitchCompat
import listitems.DiffItem
import bindingitems.CheckableItem
import app.ui.binding2.ToggleRootBinding
import viewbindings.ViewHolder
import functions.ActionInvoker

class SwitchItem(
    private val onCheckedChange: ActionInvoker,
    var checked: Boolean
) : CheckableItem() {

    override fun getLayoutId(): Int = R.layout.toggle_switch
    
    override fun createBinding(view: View): ViewHolder {
        return ToggleRootBinding(view as SwitchCompat)
    }
    
    override fun bind(viewHolder: ViewHolder, position: Int) {
        (viewHolder as ToggleRootBinding).root.apply {
            // The listener is removed before isChecked is set, so setting the bound value does not
            // call onCheckedChange. It is attached again after.
            setOnCheckedChangeListener(null)
            this.isChecked = this@SwitchItem.checked
            setOnCheckedChangeListener { _, checked -> onCheckedChange(checked) }
        }
    }
    
    override fun areItemsSame(other: DiffItem): Boolean {
        return other is SwitchItem
    }
    
    override fun areContentsSame(other: DiffItem): Boolean {
        // Any SwitchItem is the same item. It rebinds only when checked differs.
        return other is SwitchItem && other.checked == checked
    }
}
