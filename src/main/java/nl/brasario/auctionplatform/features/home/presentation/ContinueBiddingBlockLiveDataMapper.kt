/*
 * Acts as a function from Unit to LiveData that wraps the continue-bidding flow in a
 * TransformingFlow and exposes it with asLiveData.
 */
package nl.brasario.auctionplatform.features.home.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import flows.TransformingFlow
import kotlinx.coroutines.flow.Flow

class ContinueBiddingBlockLiveDataMapper(private val continueBiddingBlock: Flow<ContinueBiddingState>) :
    (Unit) -> LiveData<ContinueBiddingState> {

    /**
     * The Unit argument is ignored, and each call builds a new LiveData over the same source flow.
     */
    override fun invoke(p1: Unit): LiveData<ContinueBiddingState> {
        // 16 selects the transformation applied to the flow
        return TransformingFlow(continueBiddingBlock, 16).asLiveData()
    }
}
