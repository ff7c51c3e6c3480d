package bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import nl.brasario.auctionplatform.R;
import nl.brasario.auctionplatform.features.registration.phonenumberexist.PhoneNumberExistViewModel;
import ui.util.ViewBindingExtensionsKt;
import uitext.FormattedResource;

/**
 * Binding of dialog_phone_number_exist, shown during registration when the phone number belongs to
 * another account: the message follows the view model's message; PhoneNumberExistDialog handles
 * the buttons. The data-binding mapper builds it from the mapped views and sets the dirty flags,
 * tags and root tag itself. Dirty bits: 1 message, 2 view model, 4 full rebind.
 */
public final class DialogPhoneNumberExistBinding extends ViewDataBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final Button positiveButton;
    public final Button negativeButton;
    public final ImageButton neutralButton;
    public final NestedScrollView scrollView;
    public final TextView messageText;
    public PhoneNumberExistViewModel mViewModel;
    public long mDirtyFlags;

    public DialogPhoneNumberExistBinding(DataBindingComponent bindingComponent, View root, Button button,
            Button secondButton, ImageButton imageButton, NestedScrollView scrollView, TextView messageText) {
        // One observed value: the view model's message.
        super(bindingComponent, root, 1);
        this.positiveButton = button;
        this.negativeButton = secondButton;
        this.neutralButton = imageButton;
        this.scrollView = scrollView;
        this.messageText = messageText;
    }

    public PhoneNumberExistViewModel getViewModel() {
        return mViewModel;
    }

    public void setViewModel(PhoneNumberExistViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            this.mDirtyFlags |= 2L;
        }
        this.requestRebind();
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
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        if ((dirtyFlags & 7L) != 0L) {
            PhoneNumberExistViewModel viewModel = this.mViewModel;
            LiveData<FormattedResource> message = viewModel != null ? viewModel.getMessage() : null;
            updateLiveDataRegistration(0, message);
            // Until the dialog's arguments are loaded, or without a view model, the message is empty.
            ViewBindingExtensionsKt.setUiText(this.messageText, message != null ? message.getValue() : null);
        }
    }

    static {
        sViewsWithIds.put(R.id.phoneNumberExistNeutralButton, 2);
        sViewsWithIds.put(R.id.phoneNumberExistNegativeButton, 3);
        sViewsWithIds.put(R.id.phoneNumberExistPositiveButton, 4);
    }
}
