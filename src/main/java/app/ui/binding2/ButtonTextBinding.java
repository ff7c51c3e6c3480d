package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import P1.i_2;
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
        this(view, i_2.O(view, 3, null, sViewsWithIds));
    }

    // Takes the views mapped from the root so they can be handed to the superclass.
    private ButtonTextBinding(View view, Object[] objArr) {
        super(null, view, (Button) objArr[2]);
        @NonNull final TextView textView = (TextView) objArr[1];
        // M() at the end of the constructor replaces this with 1.
        this.mDirtyFlags = -1L;
        @NonNull final LinearLayout linearLayout = (LinearLayout) objArr[0];
        linearLayout.setTag(null);
        V(view);
        M();
    }

    @Override
    public final void I() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean L() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void M() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        S();
    }

    @Override
    public final boolean Q(int i, int i2, Object obj) {
        return false;
    }
}
