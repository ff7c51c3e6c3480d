package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import adapters.BindingAdapters;
import app.bridge.ValueHolder;
import nl.brasario.auctionplatform.features.profile.sections.contactinfo.presentation.ContactInfoViewModel;
import recent.LayoutBinding;
import uitext.UiText;
import ui.util.ViewUtils;

/**
 * Flag bits are 0x1 phone number, 0x2 email, 0x4 email error, 0x8 phone error and 0x20 full
 * invalidate. Bit 0x10 is part of every field mask, so setting it refreshes all four values.
 */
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
     * Both listener objects live as long as the binding and are attached only on a full
     * invalidate.
     */
    public final com.google.gson.internal.b_2 listener = new com.google.gson.internal.b_2(9, this);
    public final ValueHolder secondListener = new ValueHolder(15, this);
    /**
     * Starts all-ones so the binding reads as pending. The constructor's invalidateAll then
     * narrows it to 0x20.
     */
    public long dirtyFlags = -1L;

    public ContactInfoBinding2(View root) {
        // Nine slots, 0 to 8. The id map covers slots 5 to 8 only.
        this(root, mapBindings(root, 9, null, sViewsWithIds));
    }

    private ContactInfoBinding2(View root, Object[] bindings) {
        // Slots 5 and 6 may be empty, in which case the nested bindings are null.
        super(null, root, (TextInputEditText) bindings[2],
                (TextInputEditText) bindings[4], (TextInputLayout) bindings[3],
                bindings[5] != null ? LayoutBinding.bind((View) bindings[5]) : null,
                bindings[6] != null ? LayoutBinding.bind((View) bindings[6]) : null,
                (TextView) bindings[7]);
        // Kept only as a local. The cast still fails fast if slot 8 holds another view type.
        final Space space = (Space) bindings[8];
        this.emailField.setTag(null);
        this.phoneField.setTag(null);
        this.inputLayout.setTag(null);
        final LinearLayout linear = (LinearLayout) bindings[0];
        linear.setTag(null);
        this.inputLayout2 = (TextInputLayout) bindings[1];
        this.inputLayout2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags_ = 0;
        synchronized (this) {
            // Flags are copied and cleared under the lock, so a change arriving during the update
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags_ = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final ContactInfoViewModel viewModel = this.viewModel;
        String textFieldValue_ = null;
        UiText errorText_ = null;
        String textFieldValue_2 = null;
        UiText errorText_2 = null;
        androidx.lifecycle.G_2 phoneNumber_ = null;
        androidx.lifecycle.G_2 email_ = null;
        androidx.lifecycle.G_2 errorPhone_ = null;
        androidx.lifecycle.G_2 errorEmail_ = null;

        // 63 covers every bit. Each inner mask is one field bit plus 0x10 and 0x20, e.g. 49 = 0x20
        // | 0x10 | 0x1 for the phone number.
        if ((dirtyFlags_ & 63L) != 0) {
            if ((dirtyFlags_ & 49L) != 0) {
                phoneNumber_ = viewModel != null ? viewModel.phoneNumber : null;
                // Registration slots 0 to 3 must match the localFieldId cases in onFieldChange. A
                // null view model or holder leaves the value null, and null is still pushed to the
                // view.
                updateRegistration(0, phoneNumber_);
                textFieldValue_ = phoneNumber_ != null ? (String) phoneNumber_.d() : null;
            }
            if ((dirtyFlags_ & 50L) != 0) {
                email_ = viewModel != null ? viewModel.email : null;
                updateRegistration(1, email_);
                textFieldValue_2 = email_ != null ? (String) email_.d() : null;
            }
            if ((dirtyFlags_ & 52L) != 0) {
                errorEmail_ = viewModel != null ? viewModel.errorEmail : null;
                updateRegistration(2, errorEmail_);
                errorText_2 = errorEmail_ != null ? (UiText) errorEmail_.d() : null;
            }
            if ((dirtyFlags_ & 56L) != 0) {
                errorPhone_ = viewModel != null ? viewModel.errorPhone : null;
                updateRegistration(3, errorPhone_);
                errorText_ = errorPhone_ != null ? (UiText) errorPhone_.d() : null;
            }
        }
        if ((dirtyFlags_ & 50L) != 0) {
            BindingAdapters.setText(this.emailField, textFieldValue_2);
        }
        // Only the full-invalidate bit attaches listeners, so a field change never rebinds them.
        if ((dirtyFlags_ & 32L) != 0) {
            BindingAdapters.setListener(this.emailField, listener);
            BindingAdapters.setListener(phoneField, secondListener);
        }
        if ((dirtyFlags_ & 49L) != 0) {
            BindingAdapters.setText(this.phoneField, textFieldValue_);
        }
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

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // Each slot sets only its own bit when fieldId is 0. Any other fieldId is ignored and
        // reports no change.
        switch (localFieldId) {
            case 0: {
                androidx.lifecycle.K_2 phoneNumber_ = (androidx.lifecycle.K_2) object;
                return onChangeViewModelPhoneNumber(fieldId);
            }
            case 1: {
                androidx.lifecycle.K_2 email_ = (androidx.lifecycle.K_2) object;
                return onChangeViewModelEmail(fieldId);
            }
            case 2: {
                androidx.lifecycle.J_2 errorEmail_ = (androidx.lifecycle.J_2) object;
                return onChangeViewModelErrorEmail(fieldId);
            }
            case 3: {
                androidx.lifecycle.J_2 errorPhone_ = (androidx.lifecycle.J_2) object;
                if (fieldId == 0) {
                    synchronized (this) {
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
