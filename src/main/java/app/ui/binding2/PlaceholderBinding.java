package app.ui.binding2;

import android.view.View;

import databinding.BindingBase;

/**
 * No bound views or expressions. The slot count comes from the caller, but no slot change ever
 * marks this binding dirty.
 */
public final class PlaceholderBinding extends BindingBase {

    public static final int sNoViewId = 0;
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
                // The bit only marks a pending rebind, and executing just clears it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    public PlaceholderBinding(int localFieldCount, View root, Object bindingComponent) {
        super(localFieldCount, root, bindingComponent);
    }
}
