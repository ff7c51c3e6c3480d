/*
 * Serves as the clickable header of an expandable Groupie group, showing an optional icon, a title
 * from a string resource, a subtitle and an arrow. The group hands itself in through
 * setExpandableGroup. A tap then toggles that group and reports the new expanded state through
 * visibilityChanged. The arrow angle is set only during bind.
 */
package app.scorecard

import android.view.View
import androidx.core.content.ContextCompat
import app.ui.binding2.DualImageTextBinding
import com.xwray.groupie.ExpandableGroup
import com.xwray.groupie.ExpandableItem
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem
import nl.brasario.auctionplatform.R

class ToggleItem(
    val icon: Int? = null,
    private val titleRes: Int,
    val subtitle: CharSequence?,
    val visibilityChanged: (Boolean) -> Unit
) : BindableItem<DualImageTextBinding>(), ExpandableItem {

    /**
     * This stays null until a group is attached, and while it is null a tap does nothing.
     */
    var toggleListener: ExpandableGroup? = null

    override fun getLayout(): Int {
        return R.layout.item_section_header
    }

    override fun isSameAs(other: Item<*>): Boolean {
        return other is ToggleItem
    }

    override fun hasSameContentAs(other: Item<*>): Boolean {
        return other is ToggleItem && other.icon == icon && other.titleRes == titleRes
                && other.subtitle == subtitle && other.toggleListener == toggleListener
                && other.toggleListener?.isExpanded == toggleListener?.isExpanded
    }

    override fun bind(binding: DualImageTextBinding, position: Int) {
        val parent = binding.root

        if (icon != null) {
            binding.imageTwo.setImageDrawable(ContextCompat.getDrawable(parent.context, icon))
        }

        binding.textTwo.text = parent.context.getString(titleRes)

        binding.textOne.text = subtitle

        // A tap expands or collapses the attached group and reports its new state.
        binding.root.setOnClickListener {
            toggleListener?.let {
                it.onToggleExpanded()
                // isExpanded is read after toggling, so the callback gets the new state; for
                // example, it gets true right after a collapsed group opens.
                visibilityChanged(it.isExpanded)
            }
        }

        // The arrow points at 180 when the group is expanded, 0 when it is collapsed and -90 when
        // no group is attached yet.
        val angle = toggleListener?.let { if (it.isExpanded) 180F else 0F } ?: -90F

        binding.imageOne.rotation = angle
    }

    override fun initializeViewBinding(view: View): DualImageTextBinding {
        return DualImageTextBinding.bind(view)
    }

    /**
     * An ExpandableGroup built with this item as its header calls this method, and that is how
     * toggleListener gets set.
     */
    override fun setExpandableGroup(onToggleListener: ExpandableGroup) {
        toggleListener = onToggleListener
    }
}
