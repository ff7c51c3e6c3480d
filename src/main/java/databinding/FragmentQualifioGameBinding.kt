/*
 * Wraps an already inflated game screen: bind looks up the toolbar, web view and progress bar by
 * id, and getRoot returns the view it was given.
 */
package databinding

import android.view.View
import android.webkit.WebView
import android.widget.ProgressBar
import androidx.viewbinding.ViewBinding
import com.google.android.material.appbar.MaterialToolbar
import nl.brasario.auctionplatform.R

/** View binding of fragment_qualifio_game.xml: the toolbar, the game's web view and its loading indicator. */
class FragmentQualifioGameBinding private constructor(
    private val rootView: View,
    val materialToolbar: MaterialToolbar,
    val webView: WebView,
    val loadingIndicator: ProgressBar,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        /**
         * The root is kept as a plain View and never cast; only the three children are looked up,
         * by id.
         */
        fun bind(view: View): FragmentQualifioGameBinding = FragmentQualifioGameBinding(
            view,
            view.findViewById(R.id.materialToolbar),
            view.findViewById(R.id.webView),
            view.findViewById(R.id.loadingIndicator),
        )
    }
}
