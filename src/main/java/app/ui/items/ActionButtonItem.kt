package app.ui.items

import android.view.View
import android.widget.Button
import adapter.DiffItem
import itemmodel.BaseItemModel
import itemmodel.ItemConfig
import bindings.ViewHolder
import app.ui.binding2.ButtonPairBinding
import nl.brasario.auctionplatform.R
import ui.util.ViewUtils
import uitext.FormattedResource

class ActionButtonItem(
    private val label: FormattedResource,
    private val onClick: () -> Unit,
    config: ItemConfig
) : BaseItemModel(config) {
    private val enabled: Boolean = true
    override fun getLayoutId() = R.layout.item_secondary_button

    override fun areContentsTheSame(other: DiffItem): Boolean {
        // onClick is not compared, so a new callback alone does not trigger a rebind, and the old
        // listener stays until the next bind.
        return other is ActionButtonItem &&
                other.label == label &&
                other.enabled == enabled
    }

    override fun isSameItem(other: DiffItem): Boolean {
        return other is ActionButtonItem
    }

    override fun bind(viewBinding: ViewHolder, position: Int) {
        val binding = viewBinding as ButtonPairBinding

        binding.btn.apply {
            ViewUtils.bindText(this, label)
            setOnClickListener { onClick() }
            isEnabled = enabled
        }
    }

    override fun createViewHolder(view: View): ViewHolder {
        // The root view must be a Button. It is passed as both constructor arguments of
        // ButtonPairBinding.
        return (view as Button).run { ButtonPairBinding(this, this) }
    }
}
