package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import nl.brasario.auctionplatform.features.phoneverify.changephonenumber.ChangePhoneNumberViewModel;

import bindings.BindingAdapters;
import listeners.BindingCallback;
import uitext.UiText;
import ui.util.ViewUtils;

/**
 * Binds phoneNumberLiveData, isSubmitEnabled and phoneInputErrorLiveData into the input, the continue
 * button and the input layout. Bits: 1 is the phone number, 2 is submit enabled, 4 is the error,
 * 8 is the view model and 16 forces a full rebind.
 */
public final class ChangePhoneNumberBindingImpl extends ChangePhoneNumberBinding {
    public static final SparseIntArray sViewsWithIds;
    /**
     * Created once per binding and attached only on a full rebind, so the same callback instance
     * is always the one installed.
     */
    public final BindingCallback phoneNumberInputandroidTextAttrChanged = new BindingCallback(19, this);
    // One bit per observed field; bit 16 forces a full rebind.
    public long mDirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(2131428283, 4);
        sViewsWithIds.put(2131428893, 5);
        sViewsWithIds.put(2131428941, 6);
        sViewsWithIds.put(2131428568, 7);
        sViewsWithIds.put(2131428940, 8);
        // Indexes 4 to 9 come from this map and all stay below the 10 passed to mapBindings. Only 4 and 8
        // are kept as fields.
        sViewsWithIds.put(2131428719, 9);
    }

    public ChangePhoneNumberBindingImpl(View root) {
        this(null, root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 10, null, sViewsWithIds));
    }

    private ChangePhoneNumberBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (Button) bindings[3], (TextInputEditText) bindings[2], (TextInputLayout) bindings[1], (ImageView) bindings[4], (TextView) bindings[8]);
        this.continueButton.setTag(null);
        this.phoneNumberInput.setTag(null);
        this.phoneNumberLayout.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirty;
        // Reading and zeroing the flags under the lock keeps any bit that onFieldChange sets during this pass
        // for the next one.
        synchronized (this) {
            dirty = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ChangePhoneNumberViewModel changePhoneNumberViewModel = this.mViewModel;
        boolean submitEnabled = false;
        UiText phoneInputError = null;
        String phoneNumberText = null;
        // 31 covers every bit. Each inner mask adds one field bit to 8 and 16: for example, 25 =
        // 16 + 8 + 1 for the phone number.
        if ((dirty & 31) != 0) {
            if ((dirty & 25) != 0) {
                androidx.lifecycle.LiveData phoneNumber = changePhoneNumberViewModel != null ? changePhoneNumberViewModel.getPhoneNumberLiveData() : null;
                updateLiveDataRegistration(0, phoneNumber);
                if (phoneNumber != null) {
                    phoneNumberText = (String) phoneNumber.getValue();
                }
            }
            if ((dirty & 26) != 0) {
                androidx.lifecycle.LiveData isSubmitEnabled = changePhoneNumberViewModel != null ? changePhoneNumberViewModel.isSubmitEnabled() : null;
                updateLiveDataRegistration(1, isSubmitEnabled);
                submitEnabled = androidx.databinding.ViewDataBinding.safeUnbox(isSubmitEnabled != null ? (Boolean) isSubmitEnabled.getValue() : null);
            }
            if ((dirty & 28) != 0) {
                androidx.lifecycle.LiveData phoneInputErrorLiveData = changePhoneNumberViewModel != null ? changePhoneNumberViewModel.getPhoneInputErrorLiveData() : null;
                updateLiveDataRegistration(2, phoneInputErrorLiveData);
                if (phoneInputErrorLiveData != null) {
                    phoneInputError = (UiText) phoneInputErrorLiveData.getValue();
                }
            }
        }
        // submitEnabled starts false and is only replaced when mask 26 matches. The text and error
        // stay null when the view model or its LiveData is null.
        if ((dirty & 26) != 0) {
            this.continueButton.setEnabled(submitEnabled);
        }
        if ((dirty & 25) != 0) {
            BindingAdapters.setText(this.phoneNumberInput, phoneNumberText);
        }
        // The watcher is attached only on a full rebind, after setText above. Typing therefore
        // never re-attaches it, and the initial value is written before it is installed.
        if ((dirty & 16) != 0) {
            BindingAdapters.setTextWatcher(this.phoneNumberInput, this.phoneNumberInputandroidTextAttrChanged);
        }
        if ((dirty & 28) != 0) {
            ViewUtils.setErrorText(this.phoneNumberLayout, phoneInputError);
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
            this.mDirtyFlags = 16;
        }
        requestRebind();
    }

    /**
     * A new view model rebinds every value read from it (bit 8).
     */
    @Override
    public void setViewModel(ChangePhoneNumberViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        super.requestRebind();
    }

    /**
     * Local field ids follow the updateLiveDataRegistration calls in executeBindings(): 0 is phoneNumber, 1 is isSubmitEnabled, 2 is
     * phoneInputErrorLiveData. Only fieldId 0 counts as a change.
     */
    /**
     * The view model is set through setViewModel; no variable is taken by id.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            androidx.lifecycle.MediatorLiveData phoneNumber = (androidx.lifecycle.MediatorLiveData) object;
            return onChangeViewModelText(fieldId);
        }
        if (localFieldId == 1) {
            androidx.lifecycle.LiveData isSubmitEnabled = (androidx.lifecycle.LiveData) object;
            return onChangeViewModelEnabled(fieldId);
        }
        if (localFieldId != 2) {
            return false;
        }
        androidx.lifecycle.MediatorLiveData phoneInputErrorLiveData = (androidx.lifecycle.MediatorLiveData) object;
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    /**
     * Bit 2 re-evaluates only the continue button.
     */
    public final boolean onChangeViewModelEnabled(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    /**
     * Bit 1 re-evaluates only the input text.
     */
    public final boolean onChangeViewModelText(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }
}
