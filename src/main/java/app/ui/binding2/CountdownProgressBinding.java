package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import androidx.databinding.ViewDataBinding;
import actions.Action;
import binding.ProgressState;
import listener.ClickHandler;
import listener.ClickListener;
import redirect.RedirectViewModel;

/**
 * Binds a countdown panel. On a full rebind it fills the progress bar to its maximum and gives the
 * action button a click listener that runs the current action.
 */
public final class CountdownProgressBinding extends ProgressState implements ClickHandler {

    public static final SparseIntArray sViewsWithIds;
    public final ClickListener mCallback2;
    /**
     * -1 sets every bit, so hasPendingBindings() reports pending work even before invalidateAll() runs.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131427814, 3);
        sViewsWithIds.put(2131428965, 4);
        sViewsWithIds.put(2131428282, 5);
    }

    public CountdownProgressBinding(View view) {
        // 6 covers slots 0 to 5 read below. The values 3 to 5 in sViewsWithIds match the slots
        // read for closeButton, title and the progress image.
        this(view, ViewDataBinding.mapBindings(null, view, 6, null, sViewsWithIds));
    }

    private CountdownProgressBinding(View view, Object[] views) {
        super(null, view, (ImageButton) views[3], (LinearProgressIndicator) views[1], (Button) views[2]);

        LinearLayout layout = (LinearLayout) views[0];
        layout.setTag(null);
        progressView.setTag(null);
        actionButton.setTag(null);
        setRootTag(view);
        // executeBindings() attaches this listener, so it is created before invalidateAll() marks a rebind.
        mCallback2 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void setAction(Action action) {
        this.mAction = action;
    }

    @Override
    public void setViewModel(RedirectViewModel viewModel) {
        this.mViewModel = viewModel;
    }

    /**
     * The layout's variables are set through the setters above, so no id is taken.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0)
                return false;
            return true;
        }
    }

    @Override
    public boolean onFieldChange(int i, Object object, int localFieldId) {
        // This binding observes no fields, so onFieldChange never marks it dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, then applied outside it. A request that
        // arrives during the apply sets fresh bits for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int maxProgress = 0;

        if ((dirtyFlags & 2) != 0) {
            // Max and progress are both 5000, so the bar starts full at 5000 of 5000.
            maxProgress = 5000;
        }
        if ((dirtyFlags & 2) != 0) {
            progressView.setMax(maxProgress);
            progressView.setProgress(maxProgress);
            actionButton.setOnClickListener(mCallback2);
        }
    }

    @Override
    public void onClick(int sourceId) {
        Action callback = mAction;
        if (callback != null) {
            callback.run();
        }
    }
}
