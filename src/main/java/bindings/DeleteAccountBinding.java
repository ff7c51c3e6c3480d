package bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import nl.brasario.auctionplatform.R;

/**
 * Binding of sheet_delete_account, the bottom sheet that confirms deleting the account: the
 * confirm button and the close icon are the views its owner reaches. No variables are declared.
 */
public final class DeleteAccountBinding extends ViewDataBinding {
    /**
     * Slot of each bound view in the nine-slot array DataBinderMapperImpl reads: the close icon
     * is slot 1 and the button slot 7.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;
    public final Button button;
    public final ImageView closeImage;

    public DeleteAccountBinding(DataBindingComponent bindingComponent, View root, Button button,
            ImageView closeImage) {
        super(bindingComponent, root, 0);
        this.button = button;
        this.closeImage = closeImage;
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
        sViewsWithIds.put(R.id.closeImage, 1);
        sViewsWithIds.put(R.id.button, 7);
    }
}
