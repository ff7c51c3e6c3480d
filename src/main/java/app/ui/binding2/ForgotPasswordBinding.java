/*
 * Connects the forgot-password sheet's views to a ForgotPasswordViewModel through four LiveData
 * registrations and one inverse text listener. LiveData changes arrive in onFieldChange, which
 * sets one dirty bit per source (bits 0 to 3). invalidateAll sets bit 5, and requestRebind
 * schedules executeBindings. That method snapshots and clears the flags, re-reads only the
 * LiveData whose bit is set, and updates the matching views. Text typed into emailInput flows back
 * into the email LiveData through emailInputListener. Apart from its initializer, dirtyFlags is
 * read and written only under synchronized(this).
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;
import nl.brasario.auctionplatform.features.forgotpassword.presentation.ForgotPasswordViewModel;
import ui.util.ViewUtils;

public final class ForgotPasswordBinding extends ForgotPasswordBaseBinding {

    public static final SparseIntArray sViewsWithIds;
    /**
     * Attached as the inverse listener of emailInput's text watcher, and only in a pass where bit
     * 5 is set.
     */
    public final InverseBindingListener emailInputListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The typed address goes back to the view model's email; without a view model it is
            // dropped.
            String text = TextViewBindingAdapter.getTextString(emailInput);
            ForgotPasswordViewModel model = viewModel;
            if (model != null) {
                // Setting the value triggers onFieldChange index 3, which queues a rebind that
                // writes the text back. TextViewBindingAdapter.setText leaves the view alone when
                // the text is unchanged, so the round trip does not loop.
                model.getEmailLiveData().setValue(text);
            }
        }
    };
    // bits 0-3 mark changed view model fields, bit 5 requests a full rebind
    public long dirtyFlags = -1;

    static {
        // Maps seven resource ids to slots 6 to 12 of the array that mapBindings returns. The
        // constructor then reads those slots by position. Slots 0 to 5 hold the tagged views whose
        // tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131428283, 6);
        sViewsWithIds.put(2131428893, 7);
        sViewsWithIds.put(2131428269, 8);
        sViewsWithIds.put(2131428941, 9);
        sViewsWithIds.put(2131428907, 10);
        sViewsWithIds.put(2131427740, 11);
        sViewsWithIds.put(2131427732, 12);
    }

    public ForgotPasswordBinding(View view) {
        // 13 sizes the array to cover slots 0 to 12, and mapBindings walks the view tree once to
        // fill it.
        this(view, ViewDataBinding.mapBindings(null, view, 13, null, sViewsWithIds));
    }

    private ForgotPasswordBinding(View view, Object[] views) {
        // Slot order does not follow parameter order: primaryButton comes from slot 12,
        // secondaryButton from 11 and submitButton from 3. These casts must follow any change to
        // the slot numbers.
        super(null, view, (Button) views[12], (Button) views[11], (Button) views[3], (LinearLayoutCompat) views[1],
                (TextInputEditText) views[2], (ImageView) views[6], (CircularProgressIndicator) views[4],
                (LinearLayoutCompat) views[5], (TextView) views[10]);
        // Looked up only as locals, so the binding keeps no field for these three views.
        TextInputLayout emailLayout = (TextInputLayout) views[8];
        TextView titleText = (TextView) views[7];
        TextView labelText = (TextView) views[9];

        // Clears the tags on slots 1 to 5 and the root (slot 0), which mapBindings used to locate
        // these views.
        submitButton.setTag(null);
        loadingContainer.setTag(null);
        emailInput.setTag(null);
        progressIndicator.setTag(null);
        errorContainer.setTag(null);
        ((ConstraintLayout) views[0]).setTag(null);

        // Ties the root view to this binding, so DataBindingUtil.getBinding(root) can find it.
        setRootTag(view);
        // Replaces the initial -1 with 32 and schedules the first pass, which reads every LiveData
        // and attaches the email listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 5 is set, and every mask in executeBindings() includes it, so all blocks rerun. For
            // example, 32 & 0x31 = 32, which is nonzero.
            dirtyFlags = 32;
        }
        // Called after the lock is released; the scheduled executeBindings takes the same lock
        // itself.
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

    /**
     * Nothing in the app sets a variable by id, so no id is taken.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public boolean onFieldChange(int i, Object object, int localFieldId) {
        // i is the same index passed to updateLiveDataRegistration in executeBindings(): 0 successState, 1 buttonEnabledLiveData, 2
        // progressState, 3 emailLiveData. Only localFieldId 0 sets a bit; any other id returns false.
        switch (i) {
            case 0: {
                LiveData<?> state = (LiveData<?>) object;
                return onFirstStateChanged(localFieldId);
            }
            case 1: {
                LiveData<?> state = (LiveData<?>) object;
                return onSecondStateChanged(localFieldId);
            }
            case 2: {
                LiveData<?> state = (LiveData<?>) object;
                return onThirdStateChanged(localFieldId);
            }
            case 3: {
                LiveData<?> state = (LiveData<?>) object;
                // Index 3 inlines the same check as the helpers below and sets bit 3. Returning
                // true makes ViewDataBinding request a rebind.
                if (localFieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x8L;
                    }
                    return true;
                }
                return false;
            }
        }
        return false;
    }

    /**
     * Example: a change at index 1 sets flags to 2. In executeBindings, 2 & 0x32 = 2, so only
     * submitButton's enabled state is refreshed.
     */
    public boolean onSecondStateChanged(int localFieldId) {
        if (localFieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public boolean onThirdStateChanged(int localFieldId) {
        if (localFieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    public boolean onFirstStateChanged(int localFieldId) {
        if (localFieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Snapshot and clear happen together under the lock, so changes that arrive while the
        // views are updated set fresh bits for another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Read once, so a single pass never mixes two models.
        ForgotPasswordViewModel model = viewModel;
        // These defaults reach views only when their block runs, because each view update below
        // reuses its read block's mask.
        boolean formVisibility = false;
        boolean isProgressVisible = false;
        boolean inv = false;
        boolean isEmailInputEnabled = false;
        boolean isButtonEnabled = false;
        String errorMessage = null;
        LiveData<Boolean>
                errorState,
                buttonEnabledState,
                progressVisibility;

        LiveData<String>
                errorTextVisibility = null;

        // 0x3F covers bits 0 to 5, so flags of 0 skip everything. Each block's mask pairs one
        // field bit with bits 4 and 5; 0x31, for example, is bit 0 plus bits 4 and 5. So the
        // initial -1 and invalidateAll()'s 32 run every block, while a lone errorState change (flags 1) runs
        // only the first.
        if ((dirtyFlags & 0x3FL) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {
                if (model != null) {
                    errorState = model.getSuccessState();
                } else {
                    errorState = null;
                }

                // Replaces the observer in slot 0; passing null removes the previous registration.
                updateLiveDataRegistration(0, errorState);

                // A null model or LiveData gives null here, and null is passed to safeUnbox as is.
                Boolean negate = errorState != null ? errorState.getValue() : null;
                // safeUnbox turns null into false. Example: with a null model, isEmailInputEnabled
                // is false and inv is true, so loadingContainer is shown and errorContainer is
                // hidden.
                isEmailInputEnabled = safeUnbox(negate);

                inv = !isEmailInputEnabled;
            }

            if ((dirtyFlags & 0x32L) != 0) {
                if (model != null) {
                    buttonEnabledState = model.getButtonEnabledLiveData();
                } else {
                    buttonEnabledState = null;
                }

                updateLiveDataRegistration(1, buttonEnabledState);

                Boolean buttonEnabled = buttonEnabledState != null ? buttonEnabledState.getValue() : null;
                isButtonEnabled = safeUnbox(buttonEnabled);
            }

            if ((dirtyFlags & 0x34L) != 0) {
                if (model != null) {
                    progressVisibility = model.getProgressState();
                } else {
                    progressVisibility = null;
                }

                updateLiveDataRegistration(2, progressVisibility);

                Boolean isProgressVisibleNullable = progressVisibility != null ? progressVisibility.getValue() : null;
                isProgressVisible = safeUnbox(isProgressVisibleNullable);

                formVisibility = !isProgressVisible; // submit button hidden while loading
            }

            if ((dirtyFlags & 0x38L) != 0) {
                if (model != null) {
                    // No else branch is needed, because errorTextVisibility already starts as
                    // null.
                    errorTextVisibility = model.getEmailLiveData();
                }

                // Slot 3 observes the same LiveData that emailInputListener writes to.
                updateLiveDataRegistration(3, errorTextVisibility);

                if (errorTextVisibility != null) {
                    errorMessage = errorTextVisibility.getValue();
                }
            }
        }

        if ((dirtyFlags & 0x32L) != 0) {
            submitButton.setEnabled(isButtonEnabled);
        }

        if ((dirtyFlags & 0x34L) != 0) {
            ViewUtils.setVisible(submitButton, formVisibility);
            ViewUtils.setVisible(progressIndicator, isProgressVisible);
        }

        if ((dirtyFlags & 0x31L) != 0) {
            // These two containers always get opposite visibility from the success state.
            ViewUtils.setVisible(loadingContainer, inv);
            ViewUtils.setVisible(errorContainer, isEmailInputEnabled);
        }

        if ((dirtyFlags & 0x38L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(emailInput, errorMessage);
        }

        // Only bit 5, set by invalidateAll or the initial -1, attaches the watcher. Example: flags
        // 8 give 8 & 0x20 = 0, so the watcher is not attached again.
        if ((dirtyFlags & 0x20L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(emailInput, null, null, null, emailInputListener);
        }
    }
}
