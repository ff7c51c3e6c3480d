package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Has no observed fields. onFieldChange always returns false and executeBindings() only clears the flags, so nothing is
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
        // Thirteen views map to indexes 1 to 13, below the 14 passed to mapBindings. Only 1, 8 and 12 are
        // kept as fields.
        sViewsWithIds.put(2131428977, 13);
    }

    public ProfileCardBinding(View root) {
        this(null, root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 14, null, sViewsWithIds));
    }

    private ProfileCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (View) bindings[12], (View) bindings[8], (ImageView) bindings[1]);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // The flags start at -1 and are reset to 1 here, so they stay non-zero until executeBindings() runs,
            // which is all hasPendingBindings() checks.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Nothing in the app sets a variable by id, so no id is taken.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
