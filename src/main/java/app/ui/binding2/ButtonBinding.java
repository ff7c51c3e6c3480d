/*
 * Data binding that holds one Button and has no variables and no observable slots. Its dirty bit
 * only keeps the binding lifecycle going, and no pass changes a view.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import nl.brasario.auctionplatform.R;

public final class ButtonBinding extends ViewDataBinding {

    public static final int sNoViewId = 0;
    /**
     * Zero after construction, since the constructor does not invalidate; invalidateAll sets 0x1
     * and executeBindings clears it.
     */
    public long mDirtyFlags;
    public final Button actionButton;

    public ButtonBinding(DataBindingComponent bindingComponent, View root, Button actionButton) {
        super(bindingComponent, root, 0);
        this.actionButton = actionButton;
    }

    /** Binds button_item.xml, whose root may itself be the button. */
    public static ButtonBinding bind(View view) {
        // A missing id leaves actionButton null; the binding gets no component and no root tag
        // here.
        return new ButtonBinding(null, view, (Button) view.findViewById(R.id.actionButton));
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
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
}
