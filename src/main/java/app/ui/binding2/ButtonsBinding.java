/*
 * Maps a ConstraintLayout screen's divider and two buttons by id into AbstractTwoButtonBinding,
 * then keeps a single dirty bit, since the layout binds no variables.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.ViewDataBinding;
import nl.brasario.auctionplatform.R;

public final class ButtonsBinding extends AbstractTwoButtonBinding {
    public long mDirtyFlags;
    @NonNull
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each id maps to an index in the array that mapBindings returns; index 0 holds the
        // ConstraintLayout root cast in the constructor.
        sViewsWithIds.put(R.id.top_divider, 1);
        sViewsWithIds.put(R.id.secondary_button, 2);
        sViewsWithIds.put(R.id.button, 3);
    }

    public ButtonsBinding(@NonNull View view) {
        // The 4 sizes the array for indices 0 to 3; an index above 3 in the map would need a
        // larger count.
        this(view, ViewDataBinding.mapBindings(null, view, 4, null, sViewsWithIds));
    }

    // Takes the views mapped from the root so they can be handed to the superclass.
    private ButtonsBinding(View view, Object[] objArr) {
        // Index 3 (button) becomes firstButton and index 2 (secondary_button) becomes
        // secondButton.
        super(null, view, (Button) objArr[3], (Button) objArr[2]);
        @NonNull final TextView textView = (TextView) objArr[1];
        // -1 marks every bit dirty until invalidateAll() below narrows it to 1.
        this.mDirtyFlags = -1L;
        @NonNull final ConstraintLayout constraintLayout = (ConstraintLayout) objArr[0];
        constraintLayout.setTag(null);
        // Stores this binding as the root view's tag so the binding can be looked up from the
        // view.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // No view depends on a variable, so clearing the flags is the whole rebind.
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
        // No observable slot is registered, so every change is refused.
        return false;
    }
}
