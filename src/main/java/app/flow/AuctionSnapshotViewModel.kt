package app.flow

import androidx.lifecycle.MutableLiveData
import app.auction.AuctionsSnapshotUseCase
import app.auction.ShareLinkBuilder
import com.brasario.models.auction.AuctionMini
import nl.brasario.auctionplatform.core.BaseViewModel
import nl.brasario.auctionplatform.uibinding.ImageResource
import uitext.UiText

class AuctionSnapshotViewModel(
    val auctionsSnapshotUseUseCase: AuctionsSnapshotUseCase,
    val shareLinkBuilder: ShareLinkBuilder?,
) : BaseViewModel() {
    var currentAuction: AuctionMini? = null
    val isLoading = MutableLiveData<Boolean>(false)
    val result = MutableLiveData<ImageResource?>()
    val errorMessage = MutableLiveData<UiText?>()
    val events = MutableLiveData<String?>()

    /**
     * Detaches this model from the use case so it holds no list or auction after clearing.
     */
    public override fun onCleared() {
        super.onCleared()
        auctionsSnapshotUseUseCase.auctions = null
        auctionsSnapshotUseUseCase.selectedAuction = null
    }

    // Returns the snapshot auction, or null when a product id is given and does not match it.
    fun findAuction(productId: String?): AuctionMini? {
        val auction = auctionsSnapshotUseUseCase.selectedAuction
        // A null productId returns whatever auction is held, possibly null. A non-null id returns
        // null when no auction is held.
        return if (productId != null && auction?.erpProductId != productId) {
            null
        } else {
            auction
        }
    }
}
