package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.brasario.components.ui.toolbar.HammerLogoToolbar;

import P1.i_2;

/**
 * List screen binding with no expressions. I() only clears the flags, and Q never reports a
 * change.
 */
public final class CoordinatorListBinding extends ToolbarListBinding {

    public static final SparseIntArray indexByViewId;
    /**
     * -1 keeps L() true until the constructor's M() runs and a later I() clears the flags.
     */
    public long dirtyFlags = -1;

    static {
        indexByViewId = new SparseIntArray();
        indexByViewId.put(R.id.recycler_view, 1);
        indexByViewId.put(R.id.logo_toolbar, 2);
        indexByViewId.put(R.id.title, 3);
        indexByViewId.put(R.id.vav_text, 4);
    }

    public CoordinatorListBinding(final View root) {
        // There are 5 slots: the root at 0, plus the four ids mapped above.
        this(root, i_2.O(root, 5, null, indexByViewId));
    }

    private CoordinatorListBinding(final View root, final Object[] bindings) {
        // Title comes from slot 3 and subtitle from slot 4 (vav_text), following indexByViewId.
        super(null, root, (TextView) bindings[3], (RecyclerView) bindings[1], (TextView) bindings[4], (HammerLogoToolbar) bindings[2]);
        final CoordinatorLayout rootLayout = (CoordinatorLayout) bindings[0];
        rootLayout.setTag(null);
        V(root);
        M();
    }

    @Override
    public final void I() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean L() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void M() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        S();
    }

    @Override
    public final boolean Q(int localFieldId, int fieldId, Object object) {
        return false;
    }
}
