package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import androidx.databinding.DataBindingComponent;
import nl.brasario.auctionplatform.R;

/**
 * Binding with no bound variables: executeBindings() only clears the flags and onFieldChange() turns down every change.
 */
public final class CardViewBinding extends AbstractCardBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.card_view, 1);
        sViewsWithIds.put(R.id.media_image, 2);
        sViewsWithIds.put(R.id.switchImage, 3);
    }

    public CardViewBinding(DataBindingComponent bindingComponent, View root, CardView cardView, TextView textView, ImageView imageView, ImageView imageView2) {
        super(bindingComponent, root, cardView, textView, imageView, imageView2);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 1 is the only bit ever set, and any nonzero value makes hasPendingBindings() report pending work.
            this.mDirtyFlags = 1L;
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
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }
}
