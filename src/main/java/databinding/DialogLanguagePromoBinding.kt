/*
 * Wraps the views of dialog_language_promo: inflate inflates the layout and hands it to bind,
 * which looks up the image and the two dividers by ID.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import nl.brasario.auctionplatform.R

/** View binding of dialog_language_promo.xml: the close image and the two language choices. */
class DialogLanguagePromoBinding private constructor(
    private val rootView: View,
    val avatarImage: View,
    val dividerTop: View,
    val dividerBottom: View,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        /**
         * When attachToParent is true and parent is not null, inflate returns the parent, so bind
         * then looks up the IDs from the parent.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogLanguagePromoBinding =
            bind(inflater.inflate(R.layout.dialog_language_promo, parent, attachToParent))

        /**
         * avatarImage is found under the ID image.
         */
        fun bind(view: View): DialogLanguagePromoBinding = DialogLanguagePromoBinding(
            view,
            view.findViewById(R.id.image),
            view.findViewById(R.id.dividerTop),
            view.findViewById(R.id.dividerBottom),
        )
    }
}
