package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;

/**
 * Binds no data. executeBindings() only clears the flags.
 */
public final class ButtonImageBinding extends ButtonImageBaseBinding {

    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts at 0, not -1, and the constructor never calls invalidateAll(). So hasPendingBindings() reports nothing pending
     * until invalidateAll() runs.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131428283, 1);
        sViewsWithIds.put(2131428893, 2);
        sViewsWithIds.put(2131428900, 3);
        sViewsWithIds.put(2131427719, 4);
        sViewsWithIds.put(2131427724, 5);
        sViewsWithIds.put(2131427753, 6);
    }

    public ButtonImageBinding(DataBindingComponent bindingComponent, View root, Button button, Button button2, Button button3, ImageView imageView) {
        super(bindingComponent, root, button, button2, button3, imageView);
    }

    /**
     * Public so that DataBinderMapperImpl, which builds this binding from the mapped views, can tag
     * the root with it.
     */
    @Override
    public void setRootTag(View root) {
        super.setRootTag(root);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value works, because executeBindings() checks no bits. It only makes hasPendingBindings() return true.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Nothing in the app sets a variable by id, so no id is taken.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public boolean onFieldChange(int i, Object object, int localFieldId) {
        return false;
    }
}
