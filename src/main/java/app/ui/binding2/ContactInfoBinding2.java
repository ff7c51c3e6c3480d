/*
 * Two-way binds an email field and a phone field to MutableLiveData in a ContactInfoViewModel, and
 * shows that model's two error texts on the input layouts. Typed text flows back through two
 * InverseBindingListeners. LiveData changes flow in through observable slots 0 to 3, which set
 * bits 0x1 to 0x8 in dirtyFlags. setViewModel adds 0x10 and invalidateAll assigns 0x20, and
 * executeBindings reads each LiveData only when its mask is hit.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import bindings.IncludeSaveButtonsBinding;
import nl.brasario.auctionplatform.features.profile.sections.contactinfo.presentation.ContactInfoViewModel;
import uitext.UiText;
import ui.util.ViewUtils;

public final class ContactInfoBinding2 extends ContactInfoBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(2131428641, 5);
        sViewsWithIds.put(2131428644, 6);
        sViewsWithIds.put(2131428940, 7);
        sViewsWithIds.put(2131428719, 8);
    }

    public final TextInputLayout inputLayout2;
    /**
     * Attached to emailField on invalidate passes. Setting the value fires slot 1, so the text is
     * pushed back; TextViewBindingAdapter.setText skips text that is already equal, so what was
     * typed is not rewritten.
     */
    public final InverseBindingListener listener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The typed email goes back to the view model; without a view model it is dropped.
            String text = TextViewBindingAdapter.getTextString(emailField);
            ContactInfoViewModel model = viewModel;
            if (model != null) {
                model.getEmail().setValue(text);
            }
        }
    };
    /**
     * Same round trip for the phone field through slot 0; without a view model the typed number is
     * dropped.
     */
    public final InverseBindingListener secondListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(phoneField);
            ContactInfoViewModel model = viewModel;
            if (model != null) {
                model.getPhoneNumber().setValue(text);
            }
        }
    };
    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x20.
     */
    public long dirtyFlags = -1L;

    public ContactInfoBinding2(View root) {
        // Nine slots: slot 0 is the root LinearLayout, slot 1 the second input layout, and slots 5
        // to 8 are found by view id.
        this(root, mapBindings(null, root, 9, null, sViewsWithIds));
    }

    private ContactInfoBinding2(View root, Object[] bindings) {
        // Each included save-buttons view is bound only when present; otherwise that include
        // binding is null.
        super(null, root, (TextInputEditText) bindings[2],
                (TextInputEditText) bindings[4], (TextInputLayout) bindings[3],
                bindings[5] != null ? IncludeSaveButtonsBinding.bind((View) bindings[5]) : null,
                bindings[6] != null ? IncludeSaveButtonsBinding.bind((View) bindings[6]) : null,
                (TextView) bindings[7]);
        final Space space = (Space) bindings[8];
        // Mapping tags are cleared once the views are in slots, and setRootTag links this binding
        // to root.
        this.emailField.setTag(null);
        this.phoneField.setTag(null);
        this.inputLayout.setTag(null);
        final LinearLayout linear = (LinearLayout) bindings[0];
        linear.setTag(null);
        this.inputLayout2 = (TextInputLayout) bindings[1];
        this.inputLayout2.setTag(null);
        setRootTag(root);
        // The first pass therefore attaches both watchers and fills all four values, which are all
        // null before a view model is set.
        invalidateAll();
    }

    /**
     * Nothing in the app sets a variable by id, so no id is taken.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * Sets bit 0x10, which every field mask contains, so the next pass rereads all four values
     * from the new view model.
     */
    public void setViewModel(ContactInfoViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags_ = 0;
        // Bits are copied and cleared under the lock, so a change during the pass triggers another
        // pass.
        synchronized (this) {
            dirtyFlags_ = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final ContactInfoViewModel viewModel = this.viewModel;
        String textFieldValue_ = null;
        UiText errorText_ = null;
        String textFieldValue_2 = null;
        UiText errorText_2 = null;
        LiveData<?> phoneNumber_ = null;
        LiveData<?> email_ = null;
        LiveData<?> errorPhone_ = null;
        LiveData<?> errorEmail_ = null;

        // Masks: 49 = 0x20|0x10|0x1 phone text, 50 = 0x20|0x10|0x2 email text, 52 = 0x20|0x10|0x4
        // email error, 56 = 0x20|0x10|0x8 phone error. Example: an email emission sets 0x2. 0x2 &
        // 50 is nonzero and the other three results are zero, so only the email text is re-read
        // and set.
        if ((dirtyFlags_ & 63L) != 0) {
            if ((dirtyFlags_ & 49L) != 0) {
                // A null view model gives null LiveData, which drops the slot's old observer and
                // leaves the value null.
                phoneNumber_ = viewModel != null ? viewModel.getPhoneNumber() : null;
                updateLiveDataRegistration(0, phoneNumber_);
                textFieldValue_ = phoneNumber_ != null ? (String) phoneNumber_.getValue() : null;
            }
            if ((dirtyFlags_ & 50L) != 0) {
                email_ = viewModel != null ? viewModel.getEmail() : null;
                updateLiveDataRegistration(1, email_);
                textFieldValue_2 = email_ != null ? (String) email_.getValue() : null;
            }
            if ((dirtyFlags_ & 52L) != 0) {
                errorEmail_ = viewModel != null ? viewModel.getEmailInputError() : null;
                updateLiveDataRegistration(2, errorEmail_);
                errorText_2 = errorEmail_ != null ? (UiText) errorEmail_.getValue() : null;
            }
            if ((dirtyFlags_ & 56L) != 0) {
                errorPhone_ = viewModel != null ? viewModel.getPhoneInputError() : null;
                updateLiveDataRegistration(3, errorPhone_);
                errorText_ = errorPhone_ != null ? (UiText) errorPhone_.getValue() : null;
            }
        }
        if ((dirtyFlags_ & 50L) != 0) {
            TextViewBindingAdapter.setText(this.emailField, textFieldValue_2);
        }
        // 32 is the invalidate bit alone, so the watchers are attached on invalidateAll, not on
        // each data change or a new view model.
        if ((dirtyFlags_ & 32L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.emailField, null, null, null, listener);
            TextViewBindingAdapter.setTextWatcher(phoneField, null, null, null, secondListener);
        }
        if ((dirtyFlags_ & 49L) != 0) {
            TextViewBindingAdapter.setText(this.phoneField, textFieldValue_);
        }
        // The email error goes to inputLayout and the phone error goes to inputLayout2.
        if ((dirtyFlags_ & 52L) != 0) {
            ViewUtils.setErrorText(this.inputLayout, errorText_2);
        }
        if ((dirtyFlags_ & 56L) != 0) {
            ViewUtils.setErrorText(this.inputLayout2, errorText_);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Assigns 0x20; that bit is in every mask, so any bits it overwrites are covered.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 32L;
        }
        requestRebind();
    }

    /**
     * Slot n maps to bit 1 << n. Only field id 0 marks a slot dirty, and returning true makes the
     * base request a rebind.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                MutableLiveData<?> phoneNumber_ = (MutableLiveData<?>) object;
                return onChangeViewModelPhoneNumber(fieldId);
            }
            case 1: {
                MutableLiveData<?> email_ = (MutableLiveData<?>) object;
                return onChangeViewModelEmail(fieldId);
            }
            case 2: {
                LiveData<?> errorEmail_ = (LiveData<?>) object;
                return onChangeViewModelErrorEmail(fieldId);
            }
            case 3: {
                LiveData<?> errorPhone_ = (LiveData<?>) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        // 1 << 3 is 0x8, which among the field masks only 56 contains.
                        dirtyFlags = dirtyFlags | (1 << 3);
                    }
                    return true;
                }
                return false;
            }
        }
        return false;
    }

    public final boolean onChangeViewModelEmail(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags = dirtyFlags | (1 << 1);
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeViewModelErrorEmail(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags = dirtyFlags | (1 << 2);
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeViewModelPhoneNumber(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags = dirtyFlags | (1 << 0);
            }
            return true;
        }
        return false;
    }
}
