/*
 * Keeps the complete-profile sheet's inputs, error texts, save button and failure message in step
 * with the view model, and sends typed text back. setViewModel and each LiveData change set dirty
 * bits and request a rebind. executeBindings then takes and clears the bits under the lock,
 * re-registers and reads each LiveData whose mask matches, and writes only those views. The three
 * InverseBindingListeners are attached on a full rebind. They push edited text into the view
 * model's input LiveData, whose change then returns through onFieldChange.
 */
package bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.ui.binding2.CompleteYourProfileBinding;
import nl.brasario.auctionplatform.R;
import nl.brasario.auctionplatform.features.completeyourprofile.presentation.CompleteProfileViewModel;
import uitext.UiText;
import ui.util.ViewUtils;

/**
 * Binds the complete-profile sheet to CompleteProfileViewModel. Each observed value has local
 * field id n and dirty bit 1<<n: first name 0, last name 1, phone 2, first name error 3, last name
 * error 4, phone error 5, save enabled 6, save failure message 7. Bit 8 (0x100) marks a new view
 * model, bit 9 (0x200) a full rebind; every mask holds both. Which groups show is left to the
 * sheet, which follows the profile's missing parts.
 */
public class CompleteProfileBinding extends CompleteYourProfileBinding {
    /**
     * Views without a binding expression, read from slots 11 to 14 of the 15-slot array.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set. The constructor's invalidateAll narrows it to 0x200, which every
     * field mask still matches, so the first pass reads all eight values.
     */
    public long mDirtyFlags = -1L;

    /**
     * The typed text goes back to the view model's input; without a view model it is dropped.
     */
    public final InverseBindingListener firstNameChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The view model is read once into a local, so the null check and the write use the
            // same view model even if setViewModel runs in between.
            CompleteProfileViewModel model = mViewModel;
            if (model != null) {
                // Setting the input LiveData marks field 0 dirty; the rebind that follows calls
                // setText with the same text, which leaves the view untouched.
                model.getFirstNameInput().setValue(TextViewBindingAdapter.getTextString(firstNameInput));
            }
        }
    };
    /**
     * Same as firstNameChanged, but for the last name input and its LiveData.
     */
    public final InverseBindingListener lastNameChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            CompleteProfileViewModel model = mViewModel;
            if (model != null) {
                model.getLastNameInput().setValue(TextViewBindingAdapter.getTextString(lastNameInput));
            }
        }
    };
    /**
     * Same as firstNameChanged, but for the phone input and its LiveData.
     */
    public final InverseBindingListener phoneChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            CompleteProfileViewModel model = mViewModel;
            if (model != null) {
                model.getPhoneInput().setValue(TextViewBindingAdapter.getTextString(phoneInput));
            }
        }
    };

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.completeProfileAvatar, 11);
        sViewsWithIds.put(R.id.completeProfileHint, 12);
        sViewsWithIds.put(R.id.completeProfileNameGroup, 13);
        sViewsWithIds.put(R.id.completeProfilePhoneGroup, 14);
    }

    public CompleteProfileBinding(View view) {
        // The array must reach the highest slot read, 14, so it has 15 entries.
        this(view, mapBindings(null, view, 15, null, sViewsWithIds));
    }

    private CompleteProfileBinding(View view, Object[] bindings) {
        // Slots in constructor order: save button 10, inputs 2, 4 and 6, layouts 1, 3 and 5, error
        // text 9, groups 13 and 14, avatar 11, hint 12.
        super(null, view, (Button) bindings[10], (TextInputEditText) bindings[2],
                (TextInputEditText) bindings[4], (Group) bindings[13], (Group) bindings[14],
                (ImageView) bindings[11], (TextInputEditText) bindings[6],
                (TextInputLayout) bindings[1], (TextInputLayout) bindings[3],
                (TextInputLayout) bindings[5], (TextView) bindings[9], (TextView) bindings[12]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        firstNameLayout.setTag(null);
        firstNameInput.setTag(null);
        lastNameLayout.setTag(null);
        lastNameInput.setTag(null);
        phoneLayout.setTag(null);
        phoneInput.setTag(null);
        errorText.setTag(null);
        saveButton.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x200 alone is enough, since every field mask includes it: the next pass recomputes
            // all eight values and also attaches the text watchers.
            mDirtyFlags = 0x200L;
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

    public void setViewModel(CompleteProfileViewModel viewModel) {
        mViewModel = viewModel;
        synchronized (this) {
            // 0x100 is in every field mask, so a new view model re-reads and re-registers all
            // eight LiveData. It does not reattach the watchers, which only 0x200 does.
            mDirtyFlags |= 0x100L;
        }
        requestRebind();
    }

    /**
     * Every field is a LiveData; its change (localFieldId 0) sets the field's own bit.
     */
    @Override
    protected boolean onFieldChange(int fieldId, Object object, int localFieldId) {
        // An id outside 0 to 7, or any third argument but 0, is refused and leaves the flags
        // unchanged. For example, id 6 with 0 sets 0x40, and only the save button is rewritten
        // next pass.
        if (fieldId < 0 || fieldId > 7 || localFieldId != 0) {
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
            // The flags are copied and cleared together under the lock, so a change that arrives
            // during the pass sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CompleteProfileViewModel viewModel = mViewModel;
        String firstName = null;
        String lastName = null;
        String phone = null;
        UiText firstNameErrorValue = null;
        UiText lastNameErrorValue = null;
        UiText phoneErrorValue = null;
        boolean saveEnabled = false;
        String failureMessage = null;

        // 0x301 is bit 0 plus the view-model and full-rebind bits; each block below follows the
        // same pattern for its own bit.
        if ((dirtyFlags & 0x301L) != 0) {
            LiveData<String> source = viewModel != null ? viewModel.getFirstNameInput() : null;
            // Registering null when there is no view model drops the observer of the previous
            // source; registering a new source routes its changes to onFieldChange with id 0.
            updateLiveDataRegistration(0, source);
            firstName = source != null ? source.getValue() : null;
        }
        if ((dirtyFlags & 0x302L) != 0) {
            LiveData<String> source = viewModel != null ? viewModel.getLastNameInput() : null;
            updateLiveDataRegistration(1, source);
            lastName = source != null ? source.getValue() : null;
        }
        if ((dirtyFlags & 0x304L) != 0) {
            LiveData<String> source = viewModel != null ? viewModel.getPhoneInput() : null;
            updateLiveDataRegistration(2, source);
            phone = source != null ? source.getValue() : null;
        }
        if ((dirtyFlags & 0x308L) != 0) {
            LiveData<UiText> source = viewModel != null ? viewModel.getFirstNameError() : null;
            updateLiveDataRegistration(3, source);
            firstNameErrorValue = source != null ? source.getValue() : null;
        }
        if ((dirtyFlags & 0x310L) != 0) {
            LiveData<UiText> source = viewModel != null ? viewModel.getLastNameError() : null;
            updateLiveDataRegistration(4, source);
            lastNameErrorValue = source != null ? source.getValue() : null;
        }
        if ((dirtyFlags & 0x320L) != 0) {
            LiveData<UiText> source = viewModel != null ? viewModel.getPhoneInputError() : null;
            updateLiveDataRegistration(5, source);
            phoneErrorValue = source != null ? source.getValue() : null;
        }
        if ((dirtyFlags & 0x340L) != 0) {
            LiveData<Boolean> source = viewModel != null ? viewModel.getButtonEnabled() : null;
            updateLiveDataRegistration(6, source);
            // safeUnbox turns a missing or null value into false, so the save button stays
            // disabled until the view model reports true.
            saveEnabled = safeUnbox(source != null ? source.getValue() : null);
        }
        if ((dirtyFlags & 0x380L) != 0) {
            // Field 7's text comes from getEmailValue and is shown in errorText.
            MutableLiveData<String> source = viewModel != null ? viewModel.getEmailValue() : null;
            updateLiveDataRegistration(7, source);
            failureMessage = source != null ? source.getValue() : null;
        }

        // A view is written only when its value was recomputed above.
        if ((dirtyFlags & 0x301L) != 0) {
            TextViewBindingAdapter.setText(firstNameInput, firstName);
        }
        if ((dirtyFlags & 0x302L) != 0) {
            TextViewBindingAdapter.setText(lastNameInput, lastName);
        }
        if ((dirtyFlags & 0x304L) != 0) {
            TextViewBindingAdapter.setText(phoneInput, phone);
        }
        if ((dirtyFlags & 0x308L) != 0) {
            ViewUtils.setErrorText(firstNameLayout, firstNameErrorValue);
        }
        if ((dirtyFlags & 0x310L) != 0) {
            ViewUtils.setErrorText(lastNameLayout, lastNameErrorValue);
        }
        if ((dirtyFlags & 0x320L) != 0) {
            ViewUtils.setErrorText(phoneLayout, phoneErrorValue);
        }
        if ((dirtyFlags & 0x340L) != 0) {
            saveButton.setEnabled(saveEnabled);
        }
        if ((dirtyFlags & 0x380L) != 0) {
            // The save failure message shows only while there is one.
            TextViewBindingAdapter.setText(errorText, failureMessage);
            // Both null and empty hide the view; the text is still written first.
            errorText.setVisibility(failureMessage == null || failureMessage.isEmpty() ? View.GONE : View.VISIBLE);
        }
        // Listeners are attached only on a full rebind
        if ((dirtyFlags & 0x200L) != 0) {
            // The listeners are fixed fields that read mViewModel at each edit, so a new view
            // model needs no new watchers.
            TextViewBindingAdapter.setTextWatcher(firstNameInput, null, null, null, firstNameChanged);
            TextViewBindingAdapter.setTextWatcher(lastNameInput, null, null, null, lastNameChanged);
            TextViewBindingAdapter.setTextWatcher(phoneInput, null, null, null, phoneChanged);
        }
    }
}
