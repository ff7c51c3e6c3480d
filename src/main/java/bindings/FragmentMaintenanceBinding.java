/*
 * Maps the continue button, retry text and progress indicator from the inflated layout into final
 * fields for the fragment to drive. One dirty bit stands for a full rebind: it is set on
 * construction and by invalidateAll, and cleared by executeBindings. No view is updated during a
 * pass, since nothing is bound.
 */
package bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import nl.brasario.auctionplatform.R;

/**
 * Binding of fragment_maintenance, shown while the service is down: MaintenanceFragment shows
 * progress while it retries, the wait before the next retry in retryInfo, and btnContinue once
 * the service is back.
 */
public final class FragmentMaintenanceBinding extends ViewDataBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final Button btnContinue;
    public final TextView retryInfo;
    public final CircularProgressIndicator progress;
    public long mDirtyFlags;

    public FragmentMaintenanceBinding(View root) {
        // Four slots are mapped: the root at 0, then btnContinue, retryInfo and progress at 1 to
        // 3, matching the casts in the private constructor.
        this(root, mapBindings((DataBindingComponent) null, root, 4, null, sViewsWithIds));
    }

    private FragmentMaintenanceBinding(View root, Object[] bindings) {
        // Zero observed values are registered, so onFieldChange always returns false.
        super((DataBindingComponent) null, root, 0);
        this.btnContinue = (Button) bindings[1];
        this.retryInfo = (TextView) bindings[2];
        this.progress = (CircularProgressIndicator) bindings[3];
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.setRootTag(root);
        // Marks the binding dirty and asks for a pass, so a binding fresh from the view reports
        // pending work.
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
            // Any nonzero flag means a pass is due; only executeBindings returns it to zero.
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
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }

    static {
        sViewsWithIds.put(R.id.btnContinue, 1);
        sViewsWithIds.put(R.id.retryInfo, 2);
        sViewsWithIds.put(R.id.progress, 3);
    }
}
