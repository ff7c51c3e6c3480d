/*
 * Shows a tappable row in a Groupie list and runs the given onClick callback when the row is
 * tapped.
 */
package app.scorecard

import android.view.View
import app.ui.binding2.ActionBinding
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem
import nl.brasario.auctionplatform.R

class ActionItem(
    val onClick: () -> Unit
) : BindableItem<ActionBinding>() {

    override fun getLayout(): Int {
        return R.layout.action_item
    }

    /**
     * Every ActionItem matches every other one, both here and for content below, so a list update
     * that only swaps the callback does not count as a change.
     */
    override fun isSameAs(other: Item<*>): Boolean {
        return other is ActionItem
    }

    override fun hasSameContentAs(other: Item<*>): Boolean {
        return other is ActionItem
    }

    override fun bind(binding: ActionBinding, position: Int) {
        binding.root.setOnClickListener { onClick() }
    }

    override fun initializeViewBinding(view: View): ActionBinding {
        return ActionBinding.bind(view)
    }
}
