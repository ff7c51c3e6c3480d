/*
 * Binds one labelled action button in a Groupie list and passes its ItemConfig to the base item.
 * The label, enabled state and click action come from the constructor and are applied on every
 * bind.
 */
package app.home.items

import android.view.View
import android.widget.Button
import callbacks.Action
import app.ui.binding2.ButtonBinding
import com.xwray.groupie.Item
import itemmodel.BaseItemModel
import androidx.viewbinding.ViewBinding
import itemmodel.ItemConfig
import nl.brasario.auctionplatform.R
import uitext.UiText
import ui.util.setUiText

class ButtonItem(
    private val label : UiText,

    private val enabled: Boolean,

    private val onClickListener: Action,

    componentSettings: ItemConfig
) : BaseItemModel<ViewBinding>(componentSettings) {

    override fun getLayout(): Int = R.layout.button_item

    override fun isSameAs(other: Item<*>): Boolean {
        return (other is ButtonItem)
    }

    override fun hasSameContentAs(other: Item<*>): Boolean {
        // The listener is left out of the comparison, so a change to the click action alone counts
        // as the same content.
        return other is ButtonItem && other.label == label && enabled == other.enabled
    }

    override fun initializeViewBinding(view: View): ViewBinding {
        return ButtonBinding.bind(view as Button)
    }

    override fun bind(viewBinding: ViewBinding, index: Int) {
        with(viewBinding as ButtonBinding) {
            actionButton.setUiText(label)
            // The listener is set again on each bind, so a reused button view runs this item's
            // action and not an earlier one.
            actionButton.setOnClickListener { onClickListener() }
            actionButton.isEnabled = enabled
        }
    }

    /** Runs the button's click listener. */
    fun onClick() = onClickListener()
}
