package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.features.message.presentation.MessageWebView

/**
 * View binding of fragment_message.xml: the message's web view, the loading and error layouts
 * (the error layout holds the back button), and the close and trash buttons.
 */
class FragmentMessageBinding private constructor(
    private val rootView: View,
    val webView: MessageWebView,
    val loadingLayout: View,
    val errorLayout: View,
    val closeButton: View,
    val trashButton: View,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentMessageBinding =
            bind(inflater.inflate(R.layout.fragment_message, parent, attachToParent))

        fun bind(view: View): FragmentMessageBinding = FragmentMessageBinding(
            view,
            view.findViewById(R.id.webView),
            view.findViewById(R.id.loadingLayout),
            view.findViewById(R.id.errorLayout),
            view.findViewById(R.id.closeButton),
            view.findViewById(R.id.trashButton),
        )
    }
}
