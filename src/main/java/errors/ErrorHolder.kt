package errors

import androidx.lifecycle.MutableLiveData
import bidding.PlaceBidData
import uitext.UiText

/**
 * State of the place-bid field, bound two-way by its binding: the amount as typed and the error
 * shown under it (null when there is none).
 */
class ErrorHolder {
    @JvmField
    val text = MutableLiveData<String>()

    @JvmField
    val error = MutableLiveData<UiText?>()

    /** The bid panel's data, kept for checking typed bids; null until the panel gets its data. */
    @JvmField
    var data: PlaceBidData? = null

    /** Whether an error is shown under the field now. */
    val isErrorShown: Boolean
        get() = error.value != null

    /**
     * Keeps [data] and gives the amounts of the bid buttons: the suggested bids, in order, without
     * empty ones.
     */
    fun buildBidAmounts(data: PlaceBidData): List<Int> {
        this.data = data
        return data.bidSuggestions.orEmpty().filterNotNull()
    }
}
