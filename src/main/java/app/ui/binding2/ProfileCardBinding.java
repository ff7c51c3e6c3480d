package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Has no observed fields. Q always returns false and I() only clears the flags, so nothing is
 * pushed into the views.
 */
public final class ProfileCardBinding extends ProfileCardBindingBase {
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(2131428283, 1);
        sViewsWithIds.put(2131428965, 2);
        sViewsWithIds.put(2131428882, 3);
        sViewsWithIds.put(2131427925, 4);
        sViewsWithIds.put(2131428890, 5);
        sViewsWithIds.put(2131428889, 6);
        sViewsWithIds.put(2131427927, 7);
        sViewsWithIds.put(2131428026, 8);
        sViewsWithIds.put(2131428884, 9);
        sViewsWithIds.put(2131428883, 10);
        sViewsWithIds.put(2131427926, 11);
        sViewsWithIds.put(2131427939, 12);
        // Thirteen views map to indexes 1 to 13, below the 14 passed to O. Only 1, 8 and 12 are
        // kept as fields.
        sViewsWithIds.put(2131428977, 13);
    }

    public ProfileCardBinding(View root) {
        this(null, root, P1.i_2.O(root, 14, null, sViewsWithIds));
    }

    private ProfileCardBinding(P1.c_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (View) bindings[12], (View) bindings[8], (ImageView) bindings[1]);
        ((LinearLayout) bindings[0]).setTag(null);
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
            // The flags start at -1 and are reset to 1 here, so they stay non-zero until I() runs,
            // which is all L() checks.
            this.dirtyFlags = 1;
        }
        S();
    }

    @Override
    public final boolean Q(int localFieldId, int fieldId, Object object) {
        return false;
    }
}
