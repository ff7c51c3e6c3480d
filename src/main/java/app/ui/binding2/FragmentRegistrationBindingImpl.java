package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.brasario.components.ui.passwordinput.PasswordInputComponent;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import nl.brasario.auctionplatform.R;
import nl.brasario.auctionplatform.features.registration.presentation.RegistrationViewModel;

import uitext.UiText;
import ui.util.ViewUtils;

/**
 * Binds the registration form to RegistrationViewModel. The base's view names are kept; what they
 * show: emailInput/emailLayout the first name, confirmPasswordInput/confirmPasswordLayout the last
 * name, passwordInput/passwordLayout the phone number, termsCheckBox the newsletter choice,
 * emailErrorText the header and termsText the footer with its links.
 * Each observed value has local field id n and dirty bit 1<<n: first name 0, first name error 1,
 * last name 2, last name error 3, phone 4, phone error 5, newsletter 6, form valid 7, header 8,
 * footer 9. Bit 10 (0x400) marks a new view model, bit 11 (0x800) a full rebind; every mask holds
 * both.
 */
public final class FragmentRegistrationBindingImpl extends RegistrationFormBinding {
    /**
     * Views without a binding expression, read from slots 11 to 13 of the 14-slot array.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Write-backs from the form to the view model, attached only on a full rebind. Text index 0 is
     * the first name, 1 the last name; check index 0 the newsletter box, 1 the phone text.
     */
    public final RegistrationTextCallback firstNameTextChanged = new RegistrationTextCallback(this, 0);
    public final RegistrationTextCallback lastNameTextChanged = new RegistrationTextCallback(this, 1);
    public final RegistrationCheckCallback newsletterChanged = new RegistrationCheckCallback(this, 0);
    public final RegistrationCheckCallback phoneTextChanged = new RegistrationCheckCallback(this, 1);
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.passwordErrorText, 11);
        sViewsWithIds.put(R.id.passwordComponent, 12);
        sViewsWithIds.put(R.id.tvPhoneExtensionSelector, 13);
    }

    public FragmentRegistrationBindingImpl(View view) {
        this(view, mapBindings(null, view, 14, null, sViewsWithIds));
    }

    private FragmentRegistrationBindingImpl(View view, Object[] bindings) {
        super(null, view, (Button) bindings[10], (MaterialCheckBox) bindings[8],
                (TextInputEditText) bindings[3], (TextInputEditText) bindings[7],
                (TextInputEditText) bindings[5], (TextInputLayout) bindings[2],
                (TextInputLayout) bindings[6], (TextInputLayout) bindings[4],
                (TextView) bindings[1], (TextView) bindings[11], (TextView) bindings[9],
                (PasswordInputComponent) bindings[12], (TextView) bindings[13]);
        ((LinearLayout) bindings[0]).setTag(null);
        emailErrorText.setTag(null);
        emailLayout.setTag(null);
        emailInput.setTag(null);
        confirmPasswordLayout.setTag(null);
        confirmPasswordInput.setTag(null);
        passwordLayout.setTag(null);
        passwordInput.setTag(null);
        termsCheckBox.setTag(null);
        termsText.setTag(null);
        submitButton.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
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
    public void setViewModel(RegistrationViewModel viewModel) {
        mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x400L;
        }
        requestRebind();
    }

    /**
     * Every field is a LiveData; its change (localFieldId 0) sets the field's own bit.
     */
    @Override
    protected boolean onFieldChange(int fieldId, Object object, int localFieldId) {
        if (fieldId < 0 || fieldId > 9 || localFieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1L << fieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RegistrationViewModel viewModel = mViewModel;
        String firstName = null;
        UiText firstNameError = null;
        String lastName = null;
        UiText lastNameError = null;
        String phone = null;
        UiText phoneError = null;
        boolean newsletter = false;
        boolean formValid = false;
        UiText header = null;
        UiText footer = null;

        if ((dirtyFlags & 0xC01L) != 0) {
            LiveData<String> source = viewModel != null ? viewModel.getNameTextLiveData() : null;
            updateLiveDataRegistration(0, source);
            firstName = source != null ? source.getValue() : null;
        }
        if ((dirtyFlags & 0xC02L) != 0) {
            LiveData<? extends UiText> source = viewModel != null ? viewModel.getNameErrorLiveData() : null;
            updateLiveDataRegistration(1, source);
            firstNameError = source != null ? source.getValue() : null;
        }
        if ((dirtyFlags & 0xC04L) != 0) {
            LiveData<String> source = viewModel != null ? viewModel.getLastNameTextLiveData() : null;
            updateLiveDataRegistration(2, source);
            lastName = source != null ? source.getValue() : null;
        }
        if ((dirtyFlags & 0xC08L) != 0) {
            LiveData<? extends UiText> source = viewModel != null ? viewModel.getLastNameErrorLiveData() : null;
            updateLiveDataRegistration(3, source);
            lastNameError = source != null ? source.getValue() : null;
        }
        if ((dirtyFlags & 0xC10L) != 0) {
            LiveData<String> source = viewModel != null ? viewModel.getPhoneTextLiveData() : null;
            updateLiveDataRegistration(4, source);
            phone = source != null ? source.getValue() : null;
        }
        if ((dirtyFlags & 0xC20L) != 0) {
            LiveData<? extends UiText> source = viewModel != null ? viewModel.getPhoneErrorLiveData() : null;
            updateLiveDataRegistration(5, source);
            phoneError = source != null ? source.getValue() : null;
        }
        if ((dirtyFlags & 0xC40L) != 0) {
            LiveData<Boolean> source = viewModel != null ? viewModel.getNewsletterLiveData() : null;
            updateLiveDataRegistration(6, source);
            newsletter = safeUnbox(source != null ? source.getValue() : null);
        }
        if ((dirtyFlags & 0xC80L) != 0) {
            LiveData<Boolean> source = viewModel != null ? viewModel.isAllInputValidLiveData() : null;
            updateLiveDataRegistration(7, source);
            formValid = safeUnbox(source != null ? source.getValue() : null);
        }
        if ((dirtyFlags & 0xD00L) != 0) {
            LiveData<UiText> source = viewModel != null ? viewModel.getHeaderText() : null;
            updateLiveDataRegistration(8, source);
            header = source != null ? source.getValue() : null;
        }
        if ((dirtyFlags & 0xE00L) != 0) {
            LiveData<UiText> source = viewModel != null ? viewModel.getFooterText() : null;
            updateLiveDataRegistration(9, source);
            footer = source != null ? source.getValue() : null;
        }

        // A view is written only when its value was recomputed above, so the defaults never
        // overwrite it.
        if ((dirtyFlags & 0xC01L) != 0) {
            TextViewBindingAdapter.setText(emailInput, firstName);
        }
        if ((dirtyFlags & 0xC02L) != 0) {
            ViewUtils.setErrorText(emailLayout, firstNameError);
        }
        if ((dirtyFlags & 0xC04L) != 0) {
            TextViewBindingAdapter.setText(confirmPasswordInput, lastName);
        }
        if ((dirtyFlags & 0xC08L) != 0) {
            ViewUtils.setErrorText(confirmPasswordLayout, lastNameError);
        }
        if ((dirtyFlags & 0xC10L) != 0) {
            TextViewBindingAdapter.setText(passwordInput, phone);
        }
        if ((dirtyFlags & 0xC20L) != 0) {
            ViewUtils.setErrorText(passwordLayout, phoneError);
        }
        if ((dirtyFlags & 0xC40L) != 0) {
            CompoundButtonBindingAdapter.setChecked(termsCheckBox, newsletter);
        }
        if ((dirtyFlags & 0xC80L) != 0) {
            submitButton.setEnabled(formValid);
        }
        if ((dirtyFlags & 0xD00L) != 0) {
            ViewUtils.bindText(emailErrorText, header);
        }
        if ((dirtyFlags & 0xE00L) != 0) {
            ViewUtils.bindText(termsText, footer);
        }
        // Listeners are attached only on a full rebind
        if ((dirtyFlags & 0x800L) != 0) {
            TextViewBindingAdapter.setTextWatcher(emailInput, null, null, null, firstNameTextChanged);
            TextViewBindingAdapter.setTextWatcher(confirmPasswordInput, null, null, null, lastNameTextChanged);
            TextViewBindingAdapter.setTextWatcher(passwordInput, null, null, null, phoneTextChanged);
            CompoundButtonBindingAdapter.setListeners(termsCheckBox, null, newsletterChanged);
        }
    }
}
