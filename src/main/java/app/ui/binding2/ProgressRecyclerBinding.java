/*
 * Maps a FrameLayout screen's views by id into AbstractProgressListBinding, then on each rebind
 * sets the progress indicator's max and progress to 5000, so it shows full. The constructor ends
 * with invalidateAll(), so that first rebind is scheduled without any caller action.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import androidx.databinding.ViewDataBinding;
import nl.brasario.auctionplatform.R;

public final class ProgressRecyclerBinding extends AbstractProgressListBinding {
    public long mDirtyFlags;
    @NonNull
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();


    static {
        // Index 1, the progress indicator, has no entry here; mapBindings fills it from a tag on
        // the view, which the constructor clears with setTag(null).
        sViewsWithIds.put(R.id.close_button, 2);
        sViewsWithIds.put(R.id.top_divider, 3);
        sViewsWithIds.put(R.id.empty_text, 4);
        sViewsWithIds.put(R.id.recycler_view, 5);
        sViewsWithIds.put(R.id.action_button, 6);
    }

    public ProgressRecyclerBinding(@NonNull View view) {
        // 7 sizes the array for indices 0 to 6.
        this(view, ViewDataBinding.mapBindings(null, view, 7, null, sViewsWithIds));
    }

    // Takes the views mapped from the root so they can be handed to the superclass.
    private ProgressRecyclerBinding(View view, Object[] objArr) {
        // Index 6 is the action button, 2 the close button, 5 the recycler, 1 the progress
        // indicator and 4 (empty_text) becomes tvDescription, in the superclass's parameter order.
        super(null, view, (Button) objArr[6], (ImageButton) objArr[2], (RecyclerView) objArr[5], (LinearProgressIndicator) objArr[1], (TextView) objArr[4]);
        // The divider at index 3 is cast but not kept in a field.
        @NonNull final TextView textView2 = (TextView) objArr[3];
        this.mDirtyFlags = -1L;
        @NonNull final FrameLayout frameLayout = (FrameLayout) objArr[0];
        frameLayout.setTag(null);
        this.progressIndicator.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long j;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // Without bit 2 progress stays 0, but it is not applied then, since the same test guards
        // the setters.
        int progress = 0;
        if ((j & 2) != 0) {
            progress = 5000;
        }
        if ((j & 2) != 0) {
            // Max is set first because ProgressBar clamps progress to its max; setting 5000
            // against a smaller earlier max would be cut down.
            this.progressIndicator.setMax(progress);
            this.progressIndicator.setProgress(progress);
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
            // Bit 2 is the only bit executeBindings() acts on.
            this.mDirtyFlags = 2L;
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
