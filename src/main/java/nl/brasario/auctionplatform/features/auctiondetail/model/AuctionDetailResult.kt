/*
 * Represents the states an auction detail can be in as a sealed hierarchy in which every variant
 * carries an AuctionDetail. Closed derives its flags from the current user, the bid history and
 * the winning customer. LaughingSecond keeps a MutableSharedFlow and can push a Closed result into
 * it, so whoever collects that flow receives the closed state.
 */
package nl.brasario.auctionplatform.features.auctiondetail.model

import app.auction2.AuctionDetail
import com.brasario.models.common.user.User
import customer.LocalizedText
import kotlinx.coroutines.flow.MutableSharedFlow

sealed class AuctionDetailResult {

    abstract val auctionDetail: AuctionDetail

    data class Open(override val auctionDetail: AuctionDetail) : AuctionDetailResult()
    data class Closing(override val auctionDetail: AuctionDetail) : AuctionDetailResult()

    data class Closed(
        override val auctionDetail: AuctionDetail,
        val customer: LocalizedText?,
        internal val currentUser: User?,
        val hasNextLot: Boolean,
        val nextLotId: String? = null,
        val orderId: String? = null,
        private val laughingSecondEligible: Boolean = false,
        val laughingSecondPrice: Int? = null,
    ) : AuctionDetailResult() {
        /**
         * True only when there is a current user and some bid in bidHistory has that user's
         * customerId; with no user it is false.
         */
        val didPlaceBid: Boolean
            get() {
                return if (currentUser != null) {
                    auctionDetail.bidHistory.any { bid -> bid.customer.customerId ==  currentUser.customerId }
                } else {
                    false
                }
            }

        /**
         * False when either the current user or the winning customer is null; otherwise it
         * compares the two customerIds.
         */
        val didWinAuction: Boolean
            get() = currentUser != null && currentUser.customerId == customer?.customerId

        val laughingSecond: Boolean
            get() = laughingSecondPrice != null

        val laughingSecondAvailable: Boolean
            get() = laughingSecondEligible && auctionDetail.allowLaughingSecond

        /**
         * The user won, but no orderId has arrived yet.
         */
        val orderIdPending: Boolean
            get() = didWinAuction && orderId == null
    }

    data class LaughingSecond(
        override val auctionDetail: AuctionDetail,
        val price: Int,
        private val closingState: MutableSharedFlow<AuctionDetailResult>,
        internal val hasNextLot: Boolean,
        internal val nextLotId: String?,
    ) : AuctionDetailResult() {
        /**
         * Builds a Closed with no customer or user, so its didWinAuction and didPlaceBid are
         * false, laughingSecond is true and laughingSecondAvailable follows
         * auctionDetail.allowLaughingSecond; tryEmit does not suspend.
         */
        fun closeAuction() {
            closingState.tryEmit(
                Closed(
                    auctionDetail = auctionDetail,
                    customer = null,
                    currentUser = null,
                    hasNextLot = hasNextLot,
                    nextLotId = nextLotId,
                    orderId = null,
                    laughingSecondEligible = true,
                    laughingSecondPrice = price,
                )
            )
        }
    }

    data class ConnectionChanged(
        override val auctionDetail: AuctionDetail,
        val isReconnecting: Boolean,
    ) : AuctionDetailResult()
}
