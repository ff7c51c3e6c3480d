package app.flow

import androidx.lifecycle.MutableLiveData
import app.auction.AuctionsSnapshotUseCase
import app.auction.ShareLinkBuilder
import com.brasario.models.auction.AuctionMini
import nl.brasario.auctionplatform.core.BaseViewModel

class AuctionSnapshotViewModel(
    private val auctionsSnapshotUseUseCase: AuctionsSnapshotUseCase,
    val shareLinkBuilder: ShareLinkBuilder?,
) : BaseViewModel() {
    var selectedAuction: AuctionMini? = null
    val isLoading = MutableLiveData<Boolean>(false)
    val result = MutableLiveData<AuctionSnapshotResult>()
    val errorMessage = MutableLiveData<String>()
    val events = MutableLiveData<Event<AuctionSnapshotEvent>>()

    /**
     * Detaches this model from the use case so it holds no listener or auction after clearing.
     */
    public override fun onCleared() {
        super.onCleared()
        auctionsSnapshotUseUseCase.listener = null
        auctionsSnapshotUseUseCase.auction = null
    }

    // Returns the snapshot auction, or null when a product id is given and does not match it.
    fun findAuction(productId: String?): AuctionMini? {
        val auction = auctionsSnapshotUseUseCase.auction
        // A null productId returns whatever auction is held, possibly null. A non-null id returns
        // null when no auction is held.
        return if (productId != null && auction?.erpProductId != productId) {
            null
        } else {
            auction
        }
    }
}
