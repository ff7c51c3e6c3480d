package nl.brasario.auctionplatform.features.bids.presentation.nested

import nl.brasario.auctionplatform.features.bids.model.HistoricBidAuction
import state.MessageLoadedState

/** The closed lots of a loaded historic bids state. */
internal val MessageLoadedState<List<HistoricBidAuction>>.auctions: List<HistoricBidAuction>
    get() = data
