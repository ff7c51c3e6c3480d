/*
 * Renders one title row from the person_and_bids string formatted with highlight, with the first
 * occurrence of highlight shown in bold. For diffing, all HeaderItems are the same row, and the
 * row is rebound only when highlight changes. initializeViewBinding builds the TitleBinding that
 * bind casts the holder back to.
 */
package app.listitems

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.xwray.groupie.Item
import itemmodel.BaseItemModel
import itemmodel.ItemConfig
import app.ui.binding2.TitleBinding
import nl.brasario.auctionplatform.R

class HeaderItem(val highlight: String) :
    BaseItemModel<ViewBinding>(ItemConfig()) {
    override fun hasSameContentAs(other: Item<*>): Boolean {
        return other is HeaderItem && other.highlight == highlight
    }

    /**
     * Any two HeaderItems count as the same row, so a new header replaces the old one in place.
     */
    override fun isSameAs(other: Item<*>): Boolean {
        return other is HeaderItem
    }

    override fun bind(holder: ViewBinding, position: Int) {
        val view = holder as TitleBinding
        val fullText = view.root.resources.getString(R.string.person_and_bids, highlight)
        val spanString = SpannableStringBuilder(fullText)
        // Only the first match is bolded; pos is -1 when the formatted text lacks highlight, and
        // then no span is set.
        val pos = fullText.indexOf(highlight)
        if (pos >= 0) {
            spanString.setSpan(StyleSpan(Typeface.BOLD), pos, pos + highlight.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        view.titleText.setText(spanString)
    }

    override fun getLayout(): Int {
        return R.layout.title_layout_item
    }

    override fun initializeViewBinding(view: View): ViewBinding {
        // Throws, naming the missing resource, when the inflated layout lacks this child view.
        val titleText = ViewBindings.findChildViewById<TextView>(view, 2131428485)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(2131428485)
            )
        return TitleBinding(view as LinearLayoutCompat, titleText)
    }
}
