/*
 * Hands the page's icon, recycler and two buttons, read from the inflated layout, to the base
 * binding's constructor, then tracks a single dirty bit for a full rebind. Nothing is bound, so a
 * pass only clears that bit.
 */
package bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding2.DialogPickerBinding;
import nl.brasario.auctionplatform.R;

/**
 * Binding of fragment_notificationpromo, the page that asks to switch notifications on:
 * NotificationPromoFragment fills the recycler with the promo's points and wires the icon and the
 * two buttons. The layout declares no variables.
 */
public final class FragmentNotificationPromoBinding extends DialogPickerBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    public FragmentNotificationPromoBinding(View root) {
        // Five slots are mapped: the root at 0, the icon at 1, the recycler at 2, the confirm
        // button at 3 and the cancel button at 4, per sViewsWithIds.
        this(root, mapBindings((DataBindingComponent) null, root, 5, null, sViewsWithIds));
    }

    private FragmentNotificationPromoBinding(View root, Object[] bindings) {
        // The base constructor takes the buttons first: slot 4 (cancel), then slot 3 (confirm),
        // then the icon and the recycler. Swapping these two arguments would swap the buttons.
        super((DataBindingComponent) null, root, (Button) bindings[4], (Button) bindings[3], (ImageView) bindings[1],
                (RecyclerView) bindings[2]);
        this.mDirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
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
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No value is observed, so no change ever calls for a rebind.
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
        sViewsWithIds.put(R.id.iconImage, 1);
        sViewsWithIds.put(R.id.itemsRecycler, 2);
        sViewsWithIds.put(R.id.confirmButton, 3);
        sViewsWithIds.put(R.id.cancelButton, 4);
    }
}
