package bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brasario.components.ui.spinwheel.SpinWheelComponent;

import nl.brasario.auctionplatform.R;

/**
 * Binding of item_spin_and_win, the spin-and-win card: a title and an image above the
 * description, with the spin wheel beside it. The description and the wheel are the views its
 * owner fills; the layout declares no variables.
 */
public final class SpinAndWinBinding extends ViewDataBinding {
    /**
     * Slot of each view in the six-slot array DataBinderMapperImpl reads: title 1, image 2,
     * description 3, the barrier 4 and the wheel 5.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;
    public final TextView descriptionText;
    public final SpinWheelComponent spinWheel;

    public SpinAndWinBinding(DataBindingComponent bindingComponent, View root, TextView descriptionText,
            SpinWheelComponent spinWheel) {
        super(bindingComponent, root, 0);
        this.descriptionText = descriptionText;
        this.spinWheel = spinWheel;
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
        sViewsWithIds.put(R.id.iconImage, 2);
        sViewsWithIds.put(R.id.descriptionText, 3);
        sViewsWithIds.put(R.id.barrier, 4);
        sViewsWithIds.put(R.id.spinWheel, 5);
    }
}
