/*
 * Data binding for the detail toolbar include that only wires views. mapBindings fills slots for
 * the root and the three ids in sViewsWithIds. The constructor hands the toolbar, the progress bar
 * and the wrapped actions binding to AuctionToolbarBinding. mDirtyFlags is the only state:
 * invalidateAll sets it, executeBindings clears it, and hasPendingBindings reports it.
 */
package bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import nl.brasario.auctionplatform.R;
import viewbinding.AuctionActionsBinding;

/**
 * Binding of include_auction_detail_toolbar. The layout declares no variables: the detail screen
 * moves and tints the toolbar and progress bar itself, so executing only clears the pending flag.
 */
public final class AuctionDetailToolbarBinding extends AuctionToolbarBinding {
    /**
     * Maps each view id to its slot in the array that mapBindings fills: toolbar 1, progress 2,
     * actions 3. The root layout takes slot 0.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    public AuctionDetailToolbarBinding(View root) {
        // Four slots: the root and the three mapped ids.
        this(root, mapBindings((DataBindingComponent) null, root, 4, null, sViewsWithIds));
    }

    private AuctionDetailToolbarBinding(View root, Object[] bindings) {
        super((DataBindingComponent) null, root, 0, (Toolbar) bindings[1], (LinearProgressIndicator) bindings[2],
                AuctionActionsBinding.bind((View) bindings[3]));
        // Overwritten with 1 by the invalidateAll call below.
        this.mDirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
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
            // Any nonzero value counts as pending, including the -1 set in the constructor.
            if (this.mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change is ever accepted.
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
            this.mDirtyFlags = 0L;
        }
    }

    static {
        sViewsWithIds.put(R.id.auction_toolbar, 1);
        sViewsWithIds.put(R.id.auction_progress, 2);
        sViewsWithIds.put(R.id.toolbar_actions, 3);
    }
}
