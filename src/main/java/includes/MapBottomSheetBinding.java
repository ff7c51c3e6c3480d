package includes;

import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import nl.brasario.auctionplatform.R;

/**
 * View binding of include_map_bottom_sheet, the bottom sheet of the auctions map: bottomSheet
 * carries the BottomSheetBehavior, and sheetFragmentContainer hosts the filter sheet or the sheet
 * of the chosen auction.
 */
public final class MapBottomSheetBinding implements ViewBinding {
    public final FrameLayout bottomSheet;
    public final FragmentContainerView sheetFragmentContainer;

    private MapBottomSheetBinding(FrameLayout bottomSheet, FragmentContainerView sheetFragmentContainer) {
        this.bottomSheet = bottomSheet;
        this.sheetFragmentContainer = sheetFragmentContainer;
    }

    @Override
    public FrameLayout getRoot() {
        return bottomSheet;
    }

    public static MapBottomSheetBinding bind(View rootView) {
        FragmentContainerView sheetFragmentContainer = rootView.findViewById(R.id.sheetFragmentContainer);
        if (sheetFragmentContainer == null) {
            throw new NullPointerException("Missing required view in include_map_bottom_sheet: sheetFragmentContainer");
        }
        return new MapBottomSheetBinding((FrameLayout) rootView, sheetFragmentContainer);
    }
}
