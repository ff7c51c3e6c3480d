/*
 * A list row that shows one button with a formatted label and runs onClick when the button is
 * tapped.
 */
package app.ui.items

import android.view.View
import android.widget.Button
import com.xwray.groupie.Item
import itemmodel.BaseItemModel
import androidx.viewbinding.ViewBinding
import itemmodel.ItemConfig
import app.ui.binding2.ButtonPairBinding
import nl.brasario.auctionplatform.R
import ui.util.ViewUtils.Companion.bindText
import uitext.FormattedResource

class ActionButtonItem(
    private val label: FormattedResource,
    val onClick: () -> Unit,
    config: ItemConfig
) : BaseItemModel<ViewBinding>(config) {
    /**
     * Fixed at true, so the button is always enabled and this field never differs between two
     * items.
     */
    private val enabled: Boolean = true
    override fun getLayout() = R.layout.item_secondary_button

    override fun hasSameContentAs(other: Item<*>): Boolean {
        return other is ActionButtonItem &&
                other.label == label &&
                other.enabled == enabled
    }

    /**
     * Any two ActionButtonItems count as the same row, so a changed label is treated as a content
     * change of that row, not as a new row.
     */
    override fun isSameAs(other: Item<*>): Boolean {
        return other is ActionButtonItem
    }

    override fun bind(viewBinding: ViewBinding, position: Int) {
        val binding = viewBinding as ButtonPairBinding

        binding.firstButton.apply {
            bindText(label)
            setOnClickListener { onClick() }
            isEnabled = enabled
        }
    }

    override fun initializeViewBinding(view: View): ViewBinding {
        // The layout root is cast to Button, so any other root view throws ClassCastException. The
        // same Button is passed for both binding arguments.
        return (view as Button).run { ButtonPairBinding(this, this) }
    }
}
