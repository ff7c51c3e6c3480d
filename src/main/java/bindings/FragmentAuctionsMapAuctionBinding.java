/*
 * Maps the sheet's root, auction component and detail button from the inflated view into the base
 * binding's fields, then keeps a single dirty bit that stands for a full rebind. Since no values
 * are bound, executing the binding only clears that bit.
 */
package bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import app.ui.binding2.AuctionBinding;
import com.brasario.components.ui.auction.AuctionComponent;

import nl.brasario.auctionplatform.R;

/**
 * Binding of fragment_auctions_map_auction, the sheet AuctionSheetFragment shows for the auction
 * chosen on the map. The fragment fills the auction component; the layout binds no variables.
 */
public final class FragmentAuctionsMapAuctionBinding extends AuctionBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    public FragmentAuctionsMapAuctionBinding(View root) {
        // Three slots are mapped: slot 0 is the root, and sViewsWithIds puts the auction view at 1
        // and the detail button at 2. The constructor's casts rely on this order.
        this(root, mapBindings((DataBindingComponent) null, root, 3, null, sViewsWithIds));
    }

    private FragmentAuctionsMapAuctionBinding(View root, Object[] bindings) {
        super((DataBindingComponent) null, root, (AuctionComponent) bindings[1], (Button) bindings[2]);
        this.mDirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        this.setRootTag(root);
        // Sets the dirty bit and schedules a rebind, so hasPendingBindings reports true until the
        // first executeBindings.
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
            // No view depends on data here, so clearing the bit is the whole pass.
            this.mDirtyFlags = 0L;
        }
    }

    static {
        sViewsWithIds.put(R.id.auctionView, 1);
        sViewsWithIds.put(R.id.detailButton, 2);
    }
}
