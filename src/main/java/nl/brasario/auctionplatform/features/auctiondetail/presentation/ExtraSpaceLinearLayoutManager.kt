package nl.brasario.auctionplatform.features.auctiondetail.presentation

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ExtraSpaceLinearLayoutManager(orientation: Int) : LinearLayoutManager(orientation) {
    override fun calculateExtraLayoutSpace(state: RecyclerView.State, extraLayoutSpace: IntArray) {
        // Super must run first: it fills both slots (index 0 start, index 1 end), and the next
        // line adds to its end value.
        super.calculateExtraLayoutSpace(state, extraLayoutSpace)
        // Extend the layout space past the end by the inherited extent
        extraLayoutSpace.set(1, extraLayoutSpace[1] + o)
    }
}
