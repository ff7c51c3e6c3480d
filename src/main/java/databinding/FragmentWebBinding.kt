/*
 * Wraps an already inflated web screen: bind finds the toolbar, web view and progress bar by id
 * under the given view, which getRoot returns.
 */
package databinding

import android.view.View
import android.webkit.WebView
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import nl.brasario.auctionplatform.R

/** View binding of fragment_web.xml: the toolbar, the web view and its loading indicator. */
class FragmentWebBinding private constructor(
    private val rootView: View,
    val toolbar: Toolbar,
    val webView: WebView,
    val loadingIndicator: ProgressBar,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        /**
         * The root is kept as a plain View and never cast.
         */
        fun bind(view: View): FragmentWebBinding = FragmentWebBinding(
            view,
            view.findViewById(R.id.toolbar),
            view.findViewById(R.id.webView),
            view.findViewById(R.id.loadingIndicator),
        )
    }
}
