package databinding

import android.view.View
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import nl.brasario.auctionplatform.R

/** View binding of banner_item.xml: a card holding the banner's image. */
class BannerItemBinding private constructor(
    private val rootView: View,
    val image: ImageView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        fun bind(view: View): BannerItemBinding = BannerItemBinding(view, view.findViewById(R.id.image))
    }
}
