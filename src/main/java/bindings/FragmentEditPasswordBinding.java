/*
 * Connects the edit-password layout to EditPasswordViewModel in both directions: the current
 * password's and apiError's LiveData drive the input and its error line, and typed text flows back
 * through an inverse listener. setViewModel, observed changes and invalidateAll each set dirty
 * bits and request a rebind. executeBindings then refreshes only the blocks whose masks match
 * those bits. The text watcher is installed only on a full rebind.
 */
package bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.brasario.components.ui.passwordinput.PasswordInputComponent;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import nl.brasario.auctionplatform.R;
import nl.brasario.auctionplatform.features.profile.sections.editpassword.presentation.EditPasswordViewModel;

/**
 * Binding of fragment_edit_password: the current password, two-way bound to the view model and
 * showing its apiError; the new password in passwordField, which EditPasswordFragment reads on
 * validation; and the save and cancel row in buttons. Dirty bits: 1 current password, 2 api error,
 * 4 view model, 8 full rebind.
 */
public final class FragmentEditPasswordBinding extends ViewDataBinding {
    /**
     * Maps the two id-only views to their slots; slots 1 and 2 are found through the layout's
     * binding tags instead.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final TextInputLayout currentPasswordLayout;
    public final TextInputEditText currentPasswordInput;
    public final PasswordInputComponent passwordField;
    public final IncludeSaveButtonsBinding buttons;
    public EditPasswordViewModel mViewModel;
    public long mDirtyFlags;

    /** Writes what the user types as current password back to the view model. */
    private final InverseBindingListener currentPasswordInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // With no view model set, the typed text is dropped; otherwise setValue makes the
            // LiveData report a change, which marks bit 1 for the next pass.
            String text = TextViewBindingAdapter.getTextString(currentPasswordInput);
            EditPasswordViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.getCurrentPassword().setValue(text);
            }
        }
    };

    public FragmentEditPasswordBinding(View root) {
        this(root, mapBindings((DataBindingComponent) null, root, 6, null, sViewsWithIds));
    }

    private FragmentEditPasswordBinding(View root, Object[] bindings) {
        // Two observed values: the current password and the api error.
        super((DataBindingComponent) null, root, 2);
        this.currentPasswordLayout = (TextInputLayout) bindings[1];
        this.currentPasswordInput = (TextInputEditText) bindings[2];
        this.passwordField = (PasswordInputComponent) bindings[3];
        this.buttons = IncludeSaveButtonsBinding.bind((View) bindings[4]);
        // The invalidateAll call below overwrites this with 8, so the first executeBindings is a
        // full bind.
        this.mDirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        this.currentPasswordLayout.setTag(null);
        this.currentPasswordInput.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public EditPasswordViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Bit 4 falls in both masks read by executeBindings (13 and 14), so a new view model
     * re-registers and reloads both the password and the error.
     */
    public void setViewModel(EditPasswordViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            this.mDirtyFlags |= 4L;
        }
        this.requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Bit 8 alone matches all three blocks in executeBindings, so it replaces rather than
            // adds to any pending bits.
            this.mDirtyFlags = 8L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * The view model is set through setViewModel; no variable is taken by id.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field id 0 is a change of the whole LiveData value; for example, local field 1 sets bit
        // 2, which matches only mask 14, so just the error block runs.
        if (fieldId != 0 || localFieldId > 1) {
            return false;
        }
        synchronized(this) {
            // Local field 0 is the current password (bit 1), 1 the api error (bit 2).
            this.mDirtyFlags |= localFieldId == 0 ? 1L : 2L;
        }
        return true;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Reading and clearing under the lock means a change arriving during binding leaves
            // new bits for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        EditPasswordViewModel viewModel = this.mViewModel;
        if ((dirtyFlags & 13L) != 0L) {
            MutableLiveData<String> currentPassword = viewModel != null ? viewModel.getCurrentPassword() : null;
            // Swaps the observer in slot 0 to the current LiveData; a null view model yields null,
            // which removes the observer.
            updateLiveDataRegistration(0, currentPassword);
            TextViewBindingAdapter.setText(this.currentPasswordInput, currentPassword != null ? currentPassword.getValue() : null);
        }
        if ((dirtyFlags & 14L) != 0L) {
            MutableLiveData<String> apiError = viewModel != null ? viewModel.getApiError() : null;
            updateLiveDataRegistration(1, apiError);
            String error = apiError != null ? apiError.getValue() : null;
            // A null error hides the message line.
            this.currentPasswordLayout.setErrorEnabled(error != null);
            // setErrorEnabled(false) also collapses the space the layout keeps for the message.
            this.currentPasswordLayout.setError(error);
        }
        if ((dirtyFlags & 8L) != 0L) {
            // Runs only on a full rebind, so value changes do not reinstall the watcher each time.
            TextViewBindingAdapter.setTextWatcher(this.currentPasswordInput, null, null, null, this.currentPasswordInputandroidTextAttrChanged);
        }
    }

    static {
        sViewsWithIds.put(R.id.passwordField, 3);
        sViewsWithIds.put(R.id.buttons, 4);
    }
}
