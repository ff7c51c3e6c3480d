/*
 * Exposes a lot's price, last bidder and expiry as read-only LiveData over private mutable
 * holders, and postLotData writes all three.
 */
package app.lotdata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.util.Date
import uitext.LabelValue

class LotLiveData {
    private val priceText = MutableLiveData<LabelValue>()
    val priceOut: LiveData<LabelValue> = priceText

    private val bidder = MutableLiveData<LabelValue>()
    val bidderOut: LiveData<LabelValue> = bidder

    private val expireDate = MutableLiveData<Date>()
    val expireDateOut: LiveData<Date> = expireDate

    fun postLotData(data: NewLotData) {
        // Assigning value directly must happen on the main thread.
        bidder.value = LabelValue(data.lastBidder)
        // The price is prefixed with a euro sign, so a lastBid of 150 shows as €150.
        priceText.value = LabelValue("€${data.lastBid}")
        expireDate.value = data.expireDate
    }
}
