/*
 * Binds a text header row whose title, gravity, text appearance and optional colour are fixed at
 * construction. The class is open, but every override is final, so a subclass can vary a header
 * only through the constructor arguments. Any two headers count as the same row, and those four
 * values decide whether the row is redrawn.
 */
package app.home.items

import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.widget.TextViewCompat
import databinding.HeaderItemBinding
import com.xwray.groupie.Item
import itemmodel.BaseItemModel
import androidx.viewbinding.ViewBinding
import itemmodel.ItemConfig
import nl.brasario.auctionplatform.R
import uitext.UiText
import ui.util.ViewUtils.Companion.bindText

open class HeaderItem(
    val title: UiText,

    val gravity: Int = Gravity.CENTER,

    val textAppearance: Int = R.style.TextAppearance_16_SemiBold,

    val textColor : Int? = null,

    componentSettings: ItemConfig = ItemConfig()
) : BaseItemModel<ViewBinding>(componentSettings) {

    /** A header in the default text appearance and colour. */
    constructor(title: UiText, gravity: Int, componentSettings: ItemConfig) :
        this(title, gravity, R.style.TextAppearance_16_SemiBold, null, componentSettings)

    final override fun getLayout(): Int = R.layout.header_item

    final override fun isSameAs(other: Item<*>): Boolean {
        return (other is HeaderItem)
    }

    final override fun hasSameContentAs(other: Item<*>): Boolean {
        return other is HeaderItem && other.title == title && other.gravity == gravity &&
            other.textAppearance == textAppearance && other.textColor == textColor
    }

    final override fun initializeViewBinding(view: View): ViewBinding {
        // The cast requires the inflated header_item layout to have a LinearLayoutCompat as its
        // root view.
        return HeaderItemBinding.bind(view as LinearLayoutCompat)
    }

    final override fun bind(viewBinding: ViewBinding, index: Int) {
        with(viewBinding as HeaderItemBinding) {
            headerView.bindText(title)
            TextViewCompat.setTextAppearance(headerView, textAppearance)
            // A null colour leaves the appearance's text colour; a given one is set over it.
            textColor?.let { headerView.setTextColor(it) }
            // Gravity is set on the root layout, which places the header view inside it; the
            // default Gravity.CENTER centres it.
            root.gravity = gravity
        }
    }
}
