package app.home.items

import android.view.View
import android.widget.Button
import callbacks.Action
import app.ui.binding2.TwoButtonItemBinding
import groups.DiffItem
import itemmodel.BaseItemModel
import itemmodel.ItemConfig
import nl.brasario.auctionplatform.R
import uitext.UiText
import ui.util.setUiText
import viewbinding.ViewHolder

class ButtonItem(
    private val label : UiText,

    private val enabled: Boolean,

    private val onClickListener: Action,

    componentSettings: ItemConfig
) : BaseItemModel(componentSettings) {

    override val layoutId: Int = R.layout.view_button

    /**
     * Any two ButtonItems count as the same item.
     */
    override fun areItemsTheSame(other: DiffItem): Boolean {
        return (other is ButtonItem)
    }

    override fun areContentsTheSame(other: DiffItem): Boolean {
        // The click action is not compared, so a change to only the action is not seen as a
        // content change.
        return other is ButtonItem && other.label == label && enabled == other.enabled
    }

    override fun createViewBinding(view: View): ViewHolder {
        // The layout root must be a Button, or this cast throws.
        return TwoButtonItemBinding.bind(view as Button)
    }

    override fun bind(viewBinding: ViewHolder, index: Int) {
        with(viewBinding as TwoButtonItemBinding) {
            buttonView.setUiText(label)
            // The listener is set again on every bind, replacing the previous one.
            buttonView.setOnClickListener { onClickListener() }
            buttonView.isEnabled = enabled
        }
    }
}
