/*
 * Fills the radio-group base from an inflated root. mapBindings collects five slots: the root
 * ConstraintLayout in slot 0 and the four ids below in slots 1 to 4. It has no variables or
 * observables, so its passes only clear the dirty bit.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class RadioGroupBinding extends app.ui.binding2.RadioGroupBaseBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131428813, 1);
        sViewsWithIds.put(2131428337, 2);
        sViewsWithIds.put(2131427886, 3);
        sViewsWithIds.put(2131428017, 4);
    }

    /**
     * All bits are set until the constructor's invalidateAll assigns 0x1.
     */
    public long mDirtyFlags = -1L;

    public RadioGroupBinding(final View root) {
        this(root, mapBindings(null, root, 5, null, sViewsWithIds));
    }
    private RadioGroupBinding(final View root, final Object[] bindings) {
        // Slots go to the base in its parameter order: red from 3, blue from 4, green from 2,
        // group from 1.
        super(null, root, (RadioButton) bindings[3],
 (RadioButton) bindings[4], (RadioButton) bindings[2],
 (RadioGroup) bindings[1]);

        ConstraintLayout constraintLayout1 = (ConstraintLayout) bindings[0];
        constraintLayout1.setTag(null);
        setRootTag(root);

        invalidateAll();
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
     * Nothing in the app sets a variable by id, so no id is taken.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
