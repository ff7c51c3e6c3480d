package spans

import android.text.style.ClickableSpan
import android.view.View

/**
 * A link inside a text: tapping the spanned part runs [action].
 */
class ClickableSpanAdapter(private val action: () -> Unit) : ClickableSpan() {
    override fun onClick(widget: View) = action()
}
