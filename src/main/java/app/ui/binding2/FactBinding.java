package app.ui.binding2;

import android.view.View;

import com.brasario.components.ui.fact.FactComponent;

import databinding.BindingBase;
import databinding.BindingComponent;

/**
 * Holds one fact view with zero observable slots, so onFieldChange always reports no change and
 * executing only clears the flag.
 */
public final class FactBinding extends BindingBase {

    public static final int sNoViewId = 0;
    public long mDirtyFlags;
    public final FactComponent factView;

    public FactBinding(BindingComponent bindingComponent, View root, FactComponent factView) {
        super(0, root, bindingComponent);
        this.factView = factView;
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
                // The bit keeps hasPendingBindings true until executeBindings clears it. No view
                // is updated.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }
}
