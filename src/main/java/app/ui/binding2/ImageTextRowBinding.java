/*
 * Concrete data binding over a DualImageTextBinding base that passes it two image views and two
 * text views. It has no variables or observables, and its passes change no view.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

public final class ImageTextRowBinding extends app.ui.binding2.DualImageTextBinding {

    /**
     * Maps four view ids to binding slots 1 to 4.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131428246, 1);
        sViewsWithIds.put(2131427798, 2);
        sViewsWithIds.put(2131427988, 3);
        sViewsWithIds.put(2131428822, 4);
    }

    /**
     * Starts at zero because the constructor does not invalidate; invalidateAll sets 0x1 and
     * executeBindings clears it.
     */
    public long mDirtyFlags;

    /**
     * Views go to the base in the order they arrive; no lookup happens here.
     */
    public ImageTextRowBinding(DataBindingComponent bindingComponent, View root, ImageView flashIconImageView, TextView flashLabelTextView, ImageView leftIconImageView, TextView savingsTextView) {
        super(bindingComponent, root, flashIconImageView, flashLabelTextView, leftIconImageView, savingsTextView);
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
