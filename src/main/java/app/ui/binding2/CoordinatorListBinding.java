package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.brasario.components.ui.toolbar.HammerLogoToolbar;

import androidx.databinding.ViewDataBinding;

import nl.brasario.auctionplatform.R;

/**
 * List screen binding with no expressions. executeBindings() only clears the flags, and onFieldChange never reports a
 * change.
 */
public final class CoordinatorListBinding extends ToolbarListBinding {

    public static final SparseIntArray indexByViewId;
    /**
     * -1 keeps hasPendingBindings() true until the constructor's invalidateAll() runs and a later executeBindings() clears the flags.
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
        this(root, ViewDataBinding.mapBindings(null, root, 5, null, indexByViewId));
    }

    private CoordinatorListBinding(final View root, final Object[] bindings) {
        // Title comes from slot 3 and subtitle from slot 4 (vav_text), following indexByViewId.
        super(null, root, (TextView) bindings[3], (RecyclerView) bindings[1], (TextView) bindings[4], (HammerLogoToolbar) bindings[2]);
        final CoordinatorLayout rootLayout = (CoordinatorLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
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
