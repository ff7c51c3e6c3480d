/*
 * Pulls the two buttons and the spin wheel out of the inflated layout into final fields and tracks
 * a single dirty bit for a full rebind. Because no variable or observed value exists, a binding
 * pass just clears that bit and leaves every view to the code that drives it.
 */
package bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brasario.components.ui.spinwheel.SpinWheelComponent;

import nl.brasario.auctionplatform.R;

/**
 * Binding of fragment_how_it_works, the screen that explains the spin wheel: HowItWorksFragment
 * wires the two buttons and animates the wheel (progressButton) with the user's points. The
 * layout declares no variables.
 */
public final class FragmentHowItWorksBinding extends ViewDataBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final Button firstButton;
    public final Button secondButton;
    public final SpinWheelComponent progressButton;
    public long mDirtyFlags;

    public FragmentHowItWorksBinding(View root) {
        // Four slots are mapped: the root at 0, then firstButton, secondButton and progressButton
        // at 1 to 3, as listed in sViewsWithIds.
        this(root, mapBindings((DataBindingComponent) null, root, 4, null, sViewsWithIds));
    }

    private FragmentHowItWorksBinding(View root, Object[] bindings) {
        super((DataBindingComponent) null, root, 0);
        this.firstButton = (Button) bindings[1];
        this.secondButton = (Button) bindings[2];
        this.progressButton = (SpinWheelComponent) bindings[3];
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root so it can be looked up from that view later.
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flag under the same lock that executeBindings and invalidateAll use to
            // write it.
            if (this.mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no rebind is needed; this binding observes no value.
        return false;
    }

    /**
     * The layout declares no variables, so no id is taken.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }

    static {
        sViewsWithIds.put(R.id.firstButton, 1);
        sViewsWithIds.put(R.id.secondButton, 2);
        sViewsWithIds.put(R.id.progressButton, 3);
    }
}
