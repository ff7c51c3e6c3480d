package prices

import android.content.Context
import com.brasario.models.auction.Price
import pricing.PriceFormatter

/** This price as money in the context's locale, with its own currency (e.g. "€ 25"). */
fun Price.formatPrice(context: Context): String = PriceFormatter.format(this, context)
