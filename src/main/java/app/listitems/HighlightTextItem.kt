/*
 * Shows text as a clickable row with the first case-insensitive match of query in bold, and passes
 * text to onClick on tap.
 */
package app.listitems

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.xwray.groupie.Item
import itemmodel.BaseItemModel
import itemmodel.ItemConfig
import app.ui.binding2.TextOnlyBinding
import nl.brasario.auctionplatform.R

class HighlightTextItem(val text: String,val query: String = "",val onClick: (String) -> Unit) :
    BaseItemModel<ViewBinding>(ItemConfig()) {

    override fun hasSameContentAs(other: Item<*>): Boolean {
        return other is HighlightTextItem && other.text == text && other.query == query
    }

    /**
     * Rows match by text alone, but hasSameContentAs also compares query, so a new query rebinds
     * the same row and moves the bold span.
     */
    override fun isSameAs(other: Item<*>): Boolean {
        return other is HighlightTextItem && other.text == text
    }

    override fun bind(holder: ViewBinding, position: Int) {
        val view = holder as TextOnlyBinding
        val spanString = SpannableStringBuilder(text)
        // For example, text "Red Bike" with query "bike" gives pos 4, so characters 4 to 8 are
        // bold.
        val pos = text.indexOf(query, ignoreCase = true)
        if (pos >= 0) {
            spanString.setSpan(StyleSpan(Typeface.BOLD), pos, pos + query.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        view.textView.text = spanString
        view.textView.setOnClickListener { onClick(text) }
    }

    override fun getLayout(): Int {
     return R.layout.text_only_item
    }

    override fun initializeViewBinding(view: View): ViewBinding {
        return TextOnlyBinding(view as TextView)
    }
}
