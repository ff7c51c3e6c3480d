/*
 * Builds the direct-buy screen's bindings from seventeen mapped slots and keeps the payment
 * spinner's visibility in step with the view model's isLoading LiveData. setViewModel, directly or
 * through setVariable, sets dirty bit 2; a change to isLoading reaches onFieldChange and sets bit
 * 1; invalidateAll replaces the flags with 4. Each leads to executeBindings, which re-registers
 * slot 0 against the current view model and shows or hides the spinner.
 */
package bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.MutableLiveData;

import app.ui.binding2.BriviLioBinding;
import nl.brasario.auctionplatform.R;
import nl.brasario.auctionplatform.features.brivilio.presentation.BriviLioViewModel;
import ui.util.ViewUtils;

/**
 * Binding of fragment_direct_buy, the direct-buy screen. BriviLioFragment fills the texts and
 * buttons itself; the binding shows the payment spinner while the view model's isLoading is true.
 * Dirty bits: 1 isLoading changed, 2 view model, 4 full rebind.
 */
public final class FragmentDirectBuyBinding extends BriviLioBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    public FragmentDirectBuyBinding(View root) {
        // Slot 0 is the root ConstraintLayout found by its tag; slots 1 to 16 come from the static
        // id table, so 17 is one more than the highest registered slot.
        this(root, mapBindings((DataBindingComponent) null, root, 17, null, sViewsWithIds));
    }

    private FragmentDirectBuyBinding(View root, Object[] bindings) {
        // The casts fix each slot's view type; a slot whose view has another type fails here with
        // a ClassCastException.
        super((DataBindingComponent) null, root, (TextView) bindings[1], (TextView) bindings[2],
                (ImageButton) bindings[3], (LinearLayout) bindings[4], (SwitchCompat) bindings[5],
                (TextView) bindings[6], (ConstraintLayout) bindings[7], (ImageView) bindings[8],
                (TextView) bindings[9], (Button) bindings[10], (Button) bindings[11], (Group) bindings[12],
                (Button) bindings[13], (Button) bindings[14], (TextView) bindings[15], (Button) bindings[16]);
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.setRootTag(root);
        // This overwrites the -1 set above with 4, so the first pass runs the full branch of
        // executeBindings even before a view model is set, leaving the spinner hidden.
        this.invalidateAll();
    }

    @Override
    public final void setViewModel(BriviLioViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            this.mDirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(1);
        this.requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Only the view model is a variable of this layout.
        if (variable == null || variable instanceof BriviLioViewModel) {
            setViewModel((BriviLioViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    /**
     * Slot 0 is the view model's isLoading; any change to it rebinds the spinner.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0 && fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so a change arriving during this pass sets fresh bits.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        BriviLioViewModel viewModel = this.mViewModel;
        boolean loading = false;
        // Mask 7 covers all three bits, so a changed value, a new view model or a full refresh
        // take the same path; for example flags 2 gives 2 & 7 = 2, which runs it.
        if ((dirtyFlags & 7L) != 0L) {
            MutableLiveData<Boolean> isLoading = viewModel != null ? viewModel.isLoading() : null;
            // Observed while a lifecycle owner is set; a new view model re-registers slot 0.
            updateLiveDataRegistration(0, isLoading);
            // safeUnbox turns a missing LiveData or a null value into false, so the spinner is
            // hidden unless isLoading holds true.
            loading = safeUnbox(isLoading != null ? isLoading.getValue() : null);
            ViewUtils.setVisible(this.paymentLoading, loading);
        }
    }

    static {
        // Each slot here must match its cast position in the private constructor; adding a view
        // also means raising the 17 passed to mapBindings.
        sViewsWithIds.put(R.id.titleView, 1);
        sViewsWithIds.put(R.id.subtitleView, 2);
        sViewsWithIds.put(R.id.closeButton, 3);
        sViewsWithIds.put(R.id.container, 4);
        sViewsWithIds.put(R.id.switchView, 5);
        sViewsWithIds.put(R.id.surchargeHtmlText, 6);
        sViewsWithIds.put(R.id.paymentLoading, 7);
        sViewsWithIds.put(R.id.image, 8);
        sViewsWithIds.put(R.id.error, 9);
        sViewsWithIds.put(R.id.paymentButton, 10);
        sViewsWithIds.put(R.id.myOrdersButton, 11);
        sViewsWithIds.put(R.id.errorGroup, 12);
        sViewsWithIds.put(R.id.tertiaryButton, 13);
        sViewsWithIds.put(R.id.settings, 14);
        sViewsWithIds.put(R.id.information, 15);
        sViewsWithIds.put(R.id.verifyPhone, 16);
    }
}
