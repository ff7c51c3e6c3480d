package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.databinding.ViewDataBinding;
import nl.brasario.auctionplatform.R;

/**
 * Binding with no bound variables; only the button at index 2 is kept, as the superclass field.
 */
public final class ButtonTextBinding extends AbstractButtonBinding {
    public long mDirtyFlags;
    @NonNull
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.top_divider, 1);
        sViewsWithIds.put(R.id.button, 2);
    }

    public ButtonTextBinding(@NonNull View view) {
        // 3 is one above the highest index in sViewsWithIds, with index 0 the root; keep the count
        // in step when adding ids.
        this(view, ViewDataBinding.mapBindings(null, view, 3, null, sViewsWithIds));
    }

    // Takes the views mapped from the root so they can be handed to the superclass.
    private ButtonTextBinding(View view, Object[] objArr) {
        super(null, view, (Button) objArr[2]);
        @NonNull final TextView textView = (TextView) objArr[1];
        // invalidateAll() at the end of the constructor replaces this with 1.
        this.mDirtyFlags = -1L;
        @NonNull final LinearLayout linearLayout = (LinearLayout) objArr[0];
        linearLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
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
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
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
