package mapview

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import nl.brasario.auctionplatform.features.map.presentation.AuctionsMapFragment

/**
 * Follows the auctions map's bottom sheet: once the user collapses it, the selected auction is
 * let go. [kind] tells the sheet callbacks of the app's screens apart.
 */
class SheetStateCallback(val kind: Int, private val fragment: AuctionsMapFragment) :
    BottomSheetBehavior.BottomSheetCallback() {

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (newState == BottomSheetBehavior.STATE_COLLAPSED && fragment.viewModel.userLocationFlow.value != null) {
            fragment.clearSelection()
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {}
}
