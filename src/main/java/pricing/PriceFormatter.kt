package pricing

import android.content.Context
import com.brasario.models.auction.Price
import java.text.NumberFormat
import java.util.Currency

/**
 * Formats a price as money in the user's locale, with the price's own currency.
 */
object PriceFormatter {
    @JvmStatic
    fun format(price: Price, context: Context): String {
        val configuration = context.resources.configuration
        val locale = if (configuration.locales.isEmpty) java.util.Locale.getDefault() else configuration.locales[0]
        return formatPrice(price, locale)
    }

    /**
     * Formats [price] as money in [locale], e.g. for a view model that has no context.
     */
    @JvmStatic
    fun formatPrice(price: Price, locale: java.util.Locale): String {
        val format = NumberFormat.getCurrencyInstance(locale)
        format.currency = Currency.getInstance(price.currency)
        // Whole amounts show no decimals (e.g. "€ 25"); others show the currency's own digits.
        if (price.amount.stripTrailingZeros().scale() <= 0) {
            format.minimumFractionDigits = 0
            format.maximumFractionDigits = 0
        }
        return format.format(price.amount)
    }
}
