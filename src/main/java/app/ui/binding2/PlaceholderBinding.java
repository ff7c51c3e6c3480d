/*
 * Data binding for the item_see_more_medals layout that holds no views and has no variables or
 * observables. Its dirty bit only keeps the binding lifecycle going, and no pass changes a view.
 */
package app.ui.binding2;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import nl.brasario.auctionplatform.R;

public final class PlaceholderBinding extends ViewDataBinding {

    public static final int sNoViewId = 0;
    /**
     * Zero after this constructor; invalidateAll sets 0x1 and executeBindings clears it.
     */
    public long mDirtyFlags;

    @Override
    public final void executeBindings() {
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
    /**
     * The layout declares no variables, so no id is taken.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * Takes the slot count first and the component last, the reverse of the base call it forwards
     * them to.
     */
    public PlaceholderBinding(int localFieldCount, View root, Object bindingComponent) {
        super(bindingComponent, root, localFieldCount);
    }

    /** Binds an inflated item_see_more_medals view; the view must carry that layout's tag. */
    public static PlaceholderBinding bind(View view) {
        // Uses the app-wide default component; the cast throws if the mapper builds another class
        // for that layout.
        return (PlaceholderBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_see_more_medals);
    }
}
