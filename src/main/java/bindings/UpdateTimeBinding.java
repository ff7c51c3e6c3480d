package bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import nl.brasario.auctionplatform.R;

/**
 * Binding of fragment_update_time, shown while the device clock is off: UpdateTimeFragment
 * opens the time settings from btnUpdate, checks the API again from btnTryAgain and shows
 * progress while it checks.
 */
public final class UpdateTimeBinding extends ViewDataBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final Button btnUpdate;
    public final Button btnTryAgain;
    public final CircularProgressIndicator progress;
    /** The root layout, where messages about this screen are shown. */
    public final ConstraintLayout container;
    public long mDirtyFlags;

    public UpdateTimeBinding(View root) {
        this(root, mapBindings((DataBindingComponent) null, root, 4, null, sViewsWithIds));
    }

    private UpdateTimeBinding(View root, Object[] bindings) {
        super((DataBindingComponent) null, root, 0);
        this.btnUpdate = (Button) bindings[1];
        this.btnTryAgain = (Button) bindings[2];
        this.progress = (CircularProgressIndicator) bindings[3];
        this.mDirtyFlags = -1L;
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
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
            if (this.mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
        // There is nothing to bind, so executing only clears the pending flag.
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }

    static {
        sViewsWithIds.put(R.id.btnUpdate, 1);
        sViewsWithIds.put(R.id.btnTryAgain, 2);
        sViewsWithIds.put(R.id.progress, 3);
    }
}
