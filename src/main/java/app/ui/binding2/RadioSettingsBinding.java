package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;

import androidx.databinding.ViewDataBinding;
import nl.brasario.auctionplatform.R;

/**
 * Binding with no bound variables; only the RadioGroup at index 2 is kept, as the superclass
 * field.
 */
public final class RadioSettingsBinding extends AbstractRadioGroupBinding {
    public long mDirtyFlags;
    @NonNull
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.rgOptions, 2);
        sViewsWithIds.put(R.id.option_2, 3);
        sViewsWithIds.put(R.id.option_1, 4);
    }

    public RadioSettingsBinding(@NonNull View view) {
        // 5 is one above the highest index in sViewsWithIds, with index 0 the root
        // ConstraintLayout; raise it when adding ids.
        this(view, ViewDataBinding.mapBindings(null, view, 5, null, sViewsWithIds));
    }

    // Takes the views mapped from the root so they can be handed to the superclass.
    private RadioSettingsBinding(View view, Object[] objArr) {
        super(null, view, (RadioGroup) objArr[2]);
        @NonNull final RadioButton radioButton = (RadioButton) objArr[4];
        @NonNull final RadioButton radioButton2 = (RadioButton) objArr[3];
        @NonNull final MaterialToolbar materialToolbar = (MaterialToolbar) objArr[1];
        this.mDirtyFlags = -1L;
        @NonNull final ConstraintLayout constraintLayout = (ConstraintLayout) objArr[0];
        constraintLayout.setTag(null);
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
            // 2 is the only bit set; executeBindings() just clears the flags without checking which bits are
            // set.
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
