/*
 * Looks up the dialog's root and its two buttons through the id-to-slot table filled in the static
 * block, and exposes the buttons as fields. Nothing is observed, so the dirty flag only moves
 * between pending, set by invalidateAll, and cleared, by executeBindings.
 */
package bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import nl.brasario.auctionplatform.R;

/**
 * Binding of dialog_favorite_error, shown when a favourite could not be saved: the dialog closes
 * itself from either button.
 */
public final class DialogFavoriteErrorBinding extends ViewDataBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final Button positiveButton;
    public final Button negativeButton;
    public long mDirtyFlags;

    public DialogFavoriteErrorBinding(View root) {
        // Slot 0 is the root LinearLayout, found by its tag; slots 1 and 2 come from the static
        // table, and no included layouts are passed.
        this(root, mapBindings((DataBindingComponent) null, root, 3, null, sViewsWithIds));
    }

    private DialogFavoriteErrorBinding(View root, Object[] bindings) {
        // Zero observed fields, which is why onFieldChange returns false for every input.
        super((DataBindingComponent) null, root, 0);
        this.positiveButton = (Button) bindings[1];
        this.negativeButton = (Button) bindings[2];
        this.mDirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        this.setRootTag(root);
        // Replaces the -1 set above with 1 and schedules the first pass, which only clears it.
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
        // These slot numbers must match the casts in the private constructor.
        sViewsWithIds.put(R.id.favoriteErrorPositiveButton, 1);
        sViewsWithIds.put(R.id.favoriteErrorNegativeButton, 2);
    }
}
