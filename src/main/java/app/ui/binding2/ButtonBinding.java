package app.ui.binding2;

import android.view.View;
import android.widget.Button;

import databinding.BindingBase;
import databinding.BindingComponent;

/**
 * Holds one button with zero observable slots. onFieldChange always reports no change, and
 * executing only clears the flag.
 */
public final class ButtonBinding extends BindingBase {

    public static final int sNoViewId = 0;
    public long mDirtyFlags;
    public final Button actionButton;

    public ButtonBinding(BindingComponent bindingComponent, View root, Button actionButton) {
        super(0, root, bindingComponent);
        this.actionButton = actionButton;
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
                // The single bit keeps hasPendingBindings true until the next executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }
}
