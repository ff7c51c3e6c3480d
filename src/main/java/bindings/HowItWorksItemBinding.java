/*
 * Reads the icon, title and description views of one step from the inflated layout into final
 * fields. A single dirty bit, set when the binding is built and on invalidateAll and cleared by
 * executeBindings, is the only state. No view is updated during a pass, so the views show only
 * what other code sets on them.
 */
package bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import nl.brasario.auctionplatform.R;

/**
 * Binding of item_how_it_works, one step of the how-it-works explanation: an icon beside the
 * step's title and text. The layout declares no variables; the item that binds it fills the
 * views.
 */
public final class HowItWorksItemBinding extends ViewDataBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ImageView iconImage;
    public final TextView titleText;
    public final TextView descriptionText;
    public long mDirtyFlags;

    public HowItWorksItemBinding(View root) {
        // Four slots are mapped: the root at 0, then iconImage, titleText and descriptionText at 1
        // to 3, in sViewsWithIds order.
        this(root, mapBindings((DataBindingComponent) null, root, 4, null, sViewsWithIds));
    }

    private HowItWorksItemBinding(View root, Object[] bindings) {
        super((DataBindingComponent) null, root, 0);
        this.iconImage = (ImageView) bindings[1];
        this.titleText = (TextView) bindings[2];
        this.descriptionText = (TextView) bindings[3];
        // This value is replaced at once by invalidateAll, which leaves only bit 1 set.
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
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
            // Returns true from construction until the first executeBindings, and again after each
            // invalidateAll.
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
        // Every variable id is refused.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }

    static {
        sViewsWithIds.put(R.id.iconImage, 1);
        sViewsWithIds.put(R.id.titleText, 2);
        sViewsWithIds.put(R.id.descriptionText, 3);
    }
}
