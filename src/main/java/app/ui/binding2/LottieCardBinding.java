package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Q never reports a change and I() only zeroes the flags, so nothing is ever pushed into these
 * views.
 */
public final class LottieCardBinding extends LotAnimationBinding {
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(2131427514, 1);
        sViewsWithIds.put(2131428443, 2);
        sViewsWithIds.put(2131427901, 3);
        // Indexes 1 to 4 feed the four views passed to super, and all stay below the 5 passed to
        // O. Index 0 is the root.
        sViewsWithIds.put(2131428574, 4);
    }

    public LottieCardBinding(View root) {
        this(null, root, P1.i_2.O(root, 5, null, sViewsWithIds));
    }

    private LottieCardBinding(P1.c_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (LottieAnimationView) bindings[1], (TextView) bindings[3], (TextView) bindings[2], (TextView) bindings[4]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        V(root);
        M();
    }

    @Override
    public final void I() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean L() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void M() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        S();
    }

    @Override
    public final boolean Q(int localFieldId, int fieldId, Object object) {
        return false;
    }
}
