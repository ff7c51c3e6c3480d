/*
 * Finds the map screen's buttons, progress indicator and bottom-sheet view in the inflated tree
 * and exposes them as final fields, binding the bottom sheet through its own binding class. A
 * single dirty bit marks a pending full rebind. With nothing bound, executing only clears that
 * bit, and because no value is observed, field changes are ignored.
 */
package bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import includes.MapBottomSheetBinding;
import nl.brasario.auctionplatform.R;

/**
 * Binding of fragment_auctions_map: the map with the back button, the button that searches the
 * visible area, the progress shown while auctions load, the close button of a chosen auction and
 * the bottom sheet. AuctionsMapFragment drives every view; the layout binds no variables.
 */
public final class FragmentAuctionsMapBinding extends ViewDataBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;
    public final ImageButton backButton;
    public final Button searchAreaButton;
    public final CircularProgressIndicator loadingProgress;
    public final ImageButton closeButton;
    public final MapBottomSheetBinding bottomSheetLayout;

    public FragmentAuctionsMapBinding(View root) {
        // Six slots are mapped: slot 0 is the root, and sViewsWithIds places the five named views
        // at 1 to 5, matching the casts below.
        this(root, mapBindings((DataBindingComponent) null, root, 6, null, sViewsWithIds));
    }

    private FragmentAuctionsMapBinding(View root, Object[] bindings) {
        // Zero observed values are registered, which is why onFieldChange never has a field to
        // react to.
        super((DataBindingComponent) null, root, 0);
        this.backButton = (ImageButton) bindings[1];
        this.searchAreaButton = (Button) bindings[2];
        this.loadingProgress = (CircularProgressIndicator) bindings[3];
        this.closeButton = (ImageButton) bindings[4];
        // The sheet is bound only when its view is found; otherwise the field stays null, so code
        // that reads it must handle null.
        this.bottomSheetLayout = bindings[5] != null ? MapBottomSheetBinding.bind((View) bindings[5]) : null;
        // This value is overwritten at once by invalidateAll, which sets the single full-rebind
        // bit and requests a rebind.
        this.mDirtyFlags = -1L;
        ((CoordinatorLayout) bindings[0]).setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The layout declares no variables, so no id is taken.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // executeBindings touches no view; clearing the bit is all hasPendingBindings needs to
            // report false.
            this.mDirtyFlags = 0L;
        }
    }

    static {
        sViewsWithIds.put(R.id.backButton, 1);
        sViewsWithIds.put(R.id.searchAreaButton, 2);
        sViewsWithIds.put(R.id.loadingProgress, 3);
        sViewsWithIds.put(R.id.closeButton, 4);
        sViewsWithIds.put(R.id.bottomSheetLayout, 5);
    }
}
