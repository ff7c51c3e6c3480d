package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brasario.components.ui.spinwheel.SpinWheelComponent;

import androidx.databinding.ViewDataBinding;

/**
 * Binds no data. executeBindings() only clears the flags, so the views keep what the layout gives them.
 */
public final class SpinWheelBinding extends SpinWheelBaseBinding2 {

    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131427814, 1);
        sViewsWithIds.put(2131428965, 2);
        sViewsWithIds.put(2131428312, 3);
        sViewsWithIds.put(2131428595, 4);
        sViewsWithIds.put(2131427750, 5);
        sViewsWithIds.put(2131427734, 6);
    }

    public SpinWheelBinding(View view) {
        // 7 covers slots 0 to 6. The values 1 to 6 in sViewsWithIds match the slots cast below,
        // and slot 0 is the LinearLayout root.
        this(view, ViewDataBinding.mapBindings(null, view, 7, null, sViewsWithIds));
    }

    private SpinWheelBinding(View view, Object[] views) {
        super(null, view, (Button) views[6], (SpinWheelComponent) views[5], (ImageButton) views[1], (ProgressBar) views[4]);
        ImageView prize = (ImageView) views[3];
        TextView panelTitle = (TextView) views[2];
        ((LinearLayout) views[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value works, because executeBindings() checks no bits. It only has to make hasPendingBindings() report
            // a pending rebind.
            dirtyFlags = 0x1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    /**
     * Nothing in the app sets a variable by id, so no id is taken.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public boolean onFieldChange(int i, Object object, int localFieldId) {
        // This binding observes no fields, so onFieldChange never marks it dirty.
        return false;
    }
}
