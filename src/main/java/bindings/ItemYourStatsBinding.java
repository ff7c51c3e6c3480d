package bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import nl.brasario.auctionplatform.R;

/**
 * Binding of item_your_stats: a section title above the list of the user's stats. The layout
 * declares no variables; the views are filled in by the item that binds it.
 */
public final class ItemYourStatsBinding extends ViewDataBinding {
    /** Slot of each bound view in the array DataBinderMapperImpl reads; the root is slot 0. */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;
    public final TextView titleText;
    public final RecyclerView recyclerView;

    public ItemYourStatsBinding(DataBindingComponent bindingComponent, View root, TextView titleText,
            RecyclerView recyclerView) {
        super(bindingComponent, root, 0);
        this.titleText = titleText;
        this.recyclerView = recyclerView;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
    @Override
    public final void executeBindings() {
        // Nothing is bound from variables, so executing only clears the flag.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        sViewsWithIds.put(R.id.titleText, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
    }
}
