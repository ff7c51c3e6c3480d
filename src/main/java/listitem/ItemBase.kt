package listitem

import adapter.BindingItem
import android.view.View
import binding.ItemBinding
import viewholder.ViewHolder

/**
 * A [BindingItem] under the member names its rows use: the row of layout [getLayoutId] builds its view holder once
 * per view with [createBinding] and binds it with [bind].
 */
abstract class ItemBase : BindingItem<ItemBinding>() {

    abstract fun getLayoutId(): Int

    abstract fun createBinding(view: View): ViewHolder

    abstract fun bind(viewBinding: ViewHolder, position: Int)

    override val layoutResource: Int
        get() = getLayoutId()

    override fun createViewBinding(view: View): ItemBinding = createBinding(view)

    override fun bindViewBinding(viewBinding: ItemBinding, position: Int) = bind(viewBinding as ViewHolder, position)
}
