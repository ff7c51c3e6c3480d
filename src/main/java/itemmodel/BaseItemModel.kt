package itemmodel

import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.xwray.groupie.viewbinding.BindableItem
import com.xwray.groupie.viewbinding.GroupieViewHolder
import spacing.Spacing

/**
 * A list row bound through a view binding, laid out by its [config]: on every bind the config's
 * margins, padding and background are put on the row's root view before the item binds its content.
 */
abstract class BaseItemModel<VB : ViewBinding>(config: ItemConfig? = null) : BindableItem<VB>() {
    /** Replaced, not mutated; call notifyChanged afterwards so the row is bound with it. */
    var config: ItemConfig = config ?: ItemConfig()

    override fun bind(viewHolder: GroupieViewHolder<VB>, position: Int) {
        val root = viewHolder.binding.root
        config.margins?.let { margins ->
            val params = root.layoutParams
            if (params is ViewGroup.MarginLayoutParams) {
                params.topMargin = root.size(margins.top)
                params.bottomMargin = root.size(margins.bottom)
                params.marginStart = root.size(margins.start)
                params.marginEnd = root.size(margins.end)
                root.layoutParams = params
            }
        }
        config.padding?.let { padding: Spacing ->
            root.setPaddingRelative(root.size(padding.start), root.size(padding.top),
                root.size(padding.end), root.size(padding.bottom))
        }
        config.background?.let { root.setBackgroundResource(it) }
        super.bind(viewHolder, position)
    }

    private fun View.size(dimenRes: Int?): Int =
        if (dimenRes == null) 0 else resources.getDimensionPixelSize(dimenRes)
}
