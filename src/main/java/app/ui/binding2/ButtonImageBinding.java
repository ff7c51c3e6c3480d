package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import P1.c_2;

/**
 * Binds no data. I() only clears the flags.
 */
public final class ButtonImageBinding extends ButtonImageBaseBinding {

    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts at 0, not -1, and the constructor never calls M(). So L() reports nothing pending
     * until M() runs.
     */
    public long dirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131428283, 1);
        sViewsWithIds.put(2131428893, 2);
        sViewsWithIds.put(2131428900, 3);
        sViewsWithIds.put(2131427719, 4);
        sViewsWithIds.put(2131427724, 5);
        sViewsWithIds.put(2131427753, 6);
    }

    public ButtonImageBinding(c_2 bindingComponent, View root, Button button, Button button2, Button button3, ImageView imageView) {
        super(bindingComponent, root, button, button2, button3, imageView);
    }

    @Override
    public void M() {
        synchronized (this) {
            // Any nonzero value works, because I() checks no bits. It only makes L() return true.
            dirtyFlags = 0x1L;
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
        return false;
    }
}
