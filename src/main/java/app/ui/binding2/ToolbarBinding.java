/*
 * Fills the price-row base from an inflated root. mapBindings collects nine slots, the root
 * LinearLayoutCompat in slot 0 and the eight ids below in slots 1 to 8, and seven of them go to
 * the base. It has no variables or observables, so a pass only clears the dirty bit.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.appbar.MaterialToolbar;

public final class ToolbarBinding extends app.ui.binding2.PriceRowBaseBinding {

    /**
     * Slots 1 to 8 all come from this id table.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131428829, 1);
        sViewsWithIds.put(2131428887, 2);
        sViewsWithIds.put(2131427997, 3);
        sViewsWithIds.put(2131427793, 4);
        sViewsWithIds.put(2131428869, 5);
        sViewsWithIds.put(2131428864, 6);
        sViewsWithIds.put(2131427794, 7);
        sViewsWithIds.put(2131428954, 8);
    }

    /**
     * All bits are set until the constructor's invalidateAll assigns 0x1.
     */
    public long mDirtyFlags = -1L;

    public ToolbarBinding(final View root) {
        this(root, mapBindings(null, root, 9, null, sViewsWithIds));
    }
    private ToolbarBinding(final View root, final Object[] bindings) {
        // Arguments follow the base constructor order, not slot order: chat row 4, chat spacer 7,
        // FAQ spacer 3, badge 6, chat 5, FAQ 2, mail 8.
        super(null, root, (FrameLayout) bindings[4],
            (Space) bindings[7], (Space) bindings[3],
            (TextView) bindings[6], (TextView) bindings[5], (TextView) bindings[2],
            (TextView) bindings[8]);
        // Slot 1, the MaterialToolbar, is not passed to the base; only the root's tag is cleared
        // before setRootTag links this binding to root.
        MaterialToolbar toolbar = (MaterialToolbar) bindings[1];
        LinearLayoutCompat linear = (LinearLayoutCompat) bindings[0];
        linear.setTag(null);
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
    /**
     * With no observable slots, no field change marks this binding dirty.
     */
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
