/*
 * Builds the second place-bid error text for a context by formatting the price and inserting it
 * into the place_bid_error_message_2 string resource.
 */
package com.brasario.components.ui.placebid

import android.content.Context
import com.brasario.components.R
import com.brasario.models.auction.Price
import prices.formatPrice

internal class PlaceBidErrorMessage2(private val price: Price) : (Context) -> String {
    override fun invoke(context: Context): String {
        return context.getString(R.string.place_bid_error_message_2, price.formatPrice(context))
    }
}
