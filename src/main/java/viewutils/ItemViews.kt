package viewutils

import android.widget.ImageView
import android.widget.TextView
import com.brasario.models.auction.Price
import nl.brasario.auctionplatform.uibinding.ImageResource
import ui.util.ViewUtils.Companion.loadImageResource
import ui.util.ViewUtils.Companion.setPriceText
import ui.util.ViewUtils.Companion.setStartDrawableRes as setStartDrawable

/** Shows [image] in this view; null clears it. */
fun ImageView.setImage(image: ImageResource?) = loadImageResource(image)

/** Shows [price] formatted for the user's locale, put into [format] when one is given. */
fun TextView.setPrice(price: Price, format: String?) = setPriceText(price, format)

/** Puts the drawable [icon] before the text; null removes it. */
fun TextView.setStartDrawableRes(icon: Int?) = setStartDrawable(icon)
