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

import P1.i_2;

/**
 * Binds no data. I() only clears the flags, so the views keep what the layout gives them.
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
        Object[] views = i_2.O(view, 7, null, sViewsWithIds);
        Button primary = (Button) views[6];
        SpinWheelComponent wheel = (SpinWheelComponent) views[5];
        ImageButton close = (ImageButton) views[1];
        ImageView prize = (ImageView) views[3];
        ProgressBar progress = (ProgressBar) views[4];
        TextView panelTitle = (TextView) views[2];
        super(null, view, primary, wheel, close, progress);
        ((LinearLayout) views[0]).setTag(null);
        V(view);
        M();
    }

    @Override
    public void M() {
        synchronized (this) {
            // Any nonzero value works, because I() checks no bits. It only has to make L() report
            // a pending rebind.
            dirtyFlags = 0x1;
        }
        S();
    }

    @Override
    public boolean L() {
        synchronized (this) {
            if (dirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void I() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean Q(int i, int localFieldId, Object object) {
        // This binding observes no fields, so Q never marks it dirty.
        return false;
    }
}
