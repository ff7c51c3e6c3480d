/*
 * Shows a labelled switch whose state lives in the mutable checked field. A user toggle writes the
 * new state to checked before calling onCheckChanged, so later content checks and rebinds see the
 * user's choice.
 */
package app.scorecard

import android.view.View
import app.ui.binding2.SwitchBinding
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem
import nl.brasario.auctionplatform.R
import ui.util.ViewUtils.Companion.bindText
import uitext.FormattedResource

class SwitchItem(
    val item: FormattedResource,
    var checked: Boolean,
    val onCheckChanged: (Boolean) -> Unit
) : BindableItem<SwitchBinding>() {
    /**
     * The key is the same constant on every instance, so all SwitchItems count as one row and
     * differ only by content.
     */
    private val key = -1

    override fun getLayout(): Int {
        return R.layout.view_switch
    }

    override fun isSameAs(other: Item<*>): Boolean {
        return other is SwitchItem && other.key == key
    }

    override fun hasSameContentAs(other: Item<*>): Boolean {
        return other is SwitchItem && other.key == key && other.checked == checked && other.item == item
    }

    override fun bind(binding: SwitchBinding, position: Int) {
        val switch = binding.switchView
        // The old listener is removed first, so setting isChecked on a new or recycled view does
        // not fire a callback as if the user had toggled it.
        switch.setOnCheckedChangeListener(null)
        switch.isChecked = checked
        switch.setOnCheckedChangeListener { _, isChecked ->
            checked = isChecked
            onCheckChanged(isChecked)
        }

        switch.bindText(item)
    }

    override fun initializeViewBinding(view: View): SwitchBinding {
        return SwitchBinding.bind(view)
    }
}
