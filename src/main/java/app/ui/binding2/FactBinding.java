/*
 * Data binding for the item_fact layout that holds one FactComponent and has no variables and no
 * observable slots. The dirty-bit methods only keep the binding lifecycle going, and no pass
 * touches a view.
 */
package app.ui.binding2;

import android.view.View;

import com.brasario.components.ui.fact.FactComponent;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import nl.brasario.auctionplatform.R;

public final class FactBinding extends ViewDataBinding {

    public static final int sNoViewId = 0;
    /**
     * Zero after this constructor; invalidateAll sets 0x1 and executeBindings clears it.
     */
    public long mDirtyFlags;
    public final FactComponent factComponent;

    public FactBinding(DataBindingComponent bindingComponent, View root, FactComponent factComponent) {
        super(bindingComponent, root, 0);
        this.factComponent = factComponent;
    }

    /**
     * Binds an item_fact view; the mapper builds the binding and tags the root with it.
     */
    public static FactBinding bind(View view) {
        // The result is cast, so a mapper that returns another binding class for item_fact causes
        // a ClassCastException.
        return (FactBinding) ViewDataBinding.bind(null, view, R.layout.item_fact);
    }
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
}
