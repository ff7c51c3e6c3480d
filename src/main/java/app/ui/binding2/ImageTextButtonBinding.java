/*
 * Binds a detail header layout that has no binding expressions. The view ids map to slots 1 to 8
 * for lookup, invalidateAll only raises a pending flag, and executeBindings only clears it, so no
 * view is written by a pass.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import nl.brasario.auctionplatform.R;

/**
 * Binding with no expressions. executeBindings() only clears the flags, and onFieldChange never reports a change.
 */
public final class ImageTextButtonBinding extends DetailHeaderBinding {

    /**
     * These entries let the views be located by slot. executeBindings never writes them.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * mDirtyFlags starts at 0, so hasPendingBindings() is false until invalidateAll() sets bit 1.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.description_label, 1);
        sViewsWithIds.put(R.id.text_container, 2);
        sViewsWithIds.put(R.id.adden_button, 3);
        sViewsWithIds.put(R.id.detail_title, 4);
        sViewsWithIds.put(R.id.lot_address, 5);
        sViewsWithIds.put(R.id.price_label, 6);
        sViewsWithIds.put(R.id.lot_price, 7);
        sViewsWithIds.put(R.id.lot_detail, 8);
    }

    public ImageTextButtonBinding(final DataBindingComponent component, final View root, final ImageView image, final TextView firstText, final TextView secondText, final Button button, final TextView thirdText, final TextView fourthText) {
        // The constructor only forwards the views. It does not call invalidateAll(), so the flags
        // stay 0.
        super(component, root, image, firstText, secondText, button, thirdText, fourthText);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole pass, because there are no expressions to evaluate.
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 1 makes hasPendingBindings() report pending work until the next executeBindings() clears it.
            mDirtyFlags = 1L;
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
        // No value is observed, so every change report is ignored.
        return false;
    }

}
