/*
 * Shows one piece of UI text in the error layout's text view, resolved through bindText.
 */
package app.scorecard

import android.view.View
import app.ui.binding2.ErrorBinding
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem
import nl.brasario.auctionplatform.R
import ui.util.ViewUtils.Companion.bindText
import uitext.UiText

class TextItem(val text: UiText) : BindableItem<ErrorBinding>() {
    /**
     * The key is the same constant on every instance, so every TextItem is the same row, and only
     * a change of text counts as new content.
     */
    private val key = -1

    override fun getLayout(): Int {
        return R.layout.error_view
    }

    override fun isSameAs(other: Item<*>): Boolean {
        return other is TextItem && other.key == key
    }

    override fun hasSameContentAs(other: Item<*>): Boolean {
        return other is TextItem && other.key == key && other.text == text
    }

    override fun bind(binding: ErrorBinding, position: Int) {
        val view = binding.error
        view.bindText(text)
    }

    override fun initializeViewBinding(view: View): ErrorBinding {
        return ErrorBinding.bind(view)
    }
}
