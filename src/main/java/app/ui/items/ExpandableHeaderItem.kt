package app.ui.items

import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import androidx.annotation.ColorInt
import app.ui.binding2.ConstraintImageTextBinding
import com.xwray.groupie.Item
import com.xwray.groupie.ExpandableGroup
import com.xwray.groupie.ExpandableItem
import itemmodel.BaseItemModel
import androidx.viewbinding.ViewBinding
import itemmodel.ItemConfig
import nl.brasario.auctionplatform.R
import ui.util.ViewUtils.Companion.bindText
import uitext.UiText

class ExpandableHeaderItem(
    private val title: UiText,
    @ColorInt private val titleColor: Int?
) : BaseItemModel<ViewBinding>(config = ItemConfig(isEnabled = true)), ExpandableItem {
    /**
     * Null until setExpandableGroup is called. Until then the header reads as collapsed, and clicks
     * only reset the icon to 0 degrees.
     */
    var toggleListener: ExpandableGroup? = null

    override fun setExpandableGroup(onToggleListener: ExpandableGroup) {
        toggleListener = onToggleListener
        // The state it starts in is stored now, so that binding the row does not notify a change (Groupie refuses it while laying out).
        config = config.copy(isEnabled = !onToggleListener.isExpanded)
    }

    override fun getLayout() = R.layout.item_expandable_header

    override fun hasSameContentAs(other: Item<*>): Boolean =
        other is ExpandableHeaderItem && other == this && other.titleColor == titleColor

    override fun isSameAs(other: Item<*>): Boolean = other is ExpandableHeaderItem

    override fun bind(viewBinding: ViewBinding, position: Int) {
        val binding = viewBinding as ConstraintImageTextBinding

        binding.apply {
            rotateIcon(headerExpandCollapseButton)
            headerTitle.bindText(title)

            titleColor?.let { color ->
                headerTitle.setTextColor(color)
                headerExpandCollapseButton.imageTintList = ColorStateList.valueOf(color)
            }

            View.OnClickListener {
                // Flip the expansion state of the toggle listener
                // The icon is rotated afterwards by reading isExpanded back from the listener, so
                // it shows whatever state onToggleExpanded left.
                toggleListener?.onToggleExpanded()
                // Rotate the icon and update the item config to the new state
                rotateIcon(headerExpandCollapseButton)
            }.also { rootLayout.setOnClickListener(it) }
        }
    }


    override fun initializeViewBinding(view: View): ViewBinding {
        return ConstraintImageTextBinding.bind(view)
    }

    /**
     * Rotate the icon of the header view to match the current expansion state and store that state in the item config.
     */
    fun rotateIcon(view: ImageView) {
        val isExpanded = toggleListener?.isExpanded ?: false
        // rotation() sets an absolute angle, so rebinds and repeated clicks never accumulate
        // turns.
        val targetRotation = if (isExpanded) 180f else 0f
        view.animate().rotation(targetRotation).setDuration(200)
        updateExpanded(isExpanded)
    }

    /**
     * Store the inverse of the expansion state in [ItemConfig.isEnabled] and notify the change, if it changed.
     */
    private fun updateExpanded(isExpand: Boolean) {
        // Expanded maps to isEnabled false, and collapsed maps to true.
        if (config.isEnabled == !isExpand) return
        config = config.copy(isEnabled = !isExpand)
        notifyChanged()
    }
}
