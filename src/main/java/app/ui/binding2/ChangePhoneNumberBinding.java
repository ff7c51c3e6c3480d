/*
 * Declares the views and view model slot of the change-phone-number screen.
 * ChangePhoneNumberBindingImpl finds the views and passes them to the constructor. It also
 * implements setViewModel, so a new view model is bound on the next rebind.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import nl.brasario.auctionplatform.features.phoneverify.changephonenumber.ChangePhoneNumberViewModel;

/**
 * Holds the views and view model of the change-phone-number layout. ChangePhoneNumberBindingImpl
 * fills tvPhoneExtensionSelector from index 8 and clearButton from index 4.
 */
public abstract class ChangePhoneNumberBinding extends androidx.databinding.ViewDataBinding {
    /**
     * ChangePhoneNumberBindingImpl enables it from the isSubmitEnabled LiveData, and a null value
     * counts as false.
     */
    public final Button continueButton;
    public final ImageView clearButton;
    public final TextView tvPhoneExtensionSelector;
    /**
     * Gets its text from phoneNumberLiveData and carries the Impl's text watcher.
     */
    public final TextInputEditText phoneNumberInput;
    public final TextInputLayout phoneNumberLayout;
    /**
     * Null until setViewModel runs; while it is null, the Impl binds a null phone number, a
     * disabled button and a null error.
     */
    public ChangePhoneNumberViewModel mViewModel;

    public ChangePhoneNumberBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, Button continueButton2, TextInputEditText phoneNumberInput2, TextInputLayout phoneNumberLayout2, ImageView clearButton2, TextView tvPhoneExtensionSelector2) {
        // The 3 equals the local field ids 0, 1 and 2 that ChangePhoneNumberBindingImpl.onFieldChange accepts.
        super(_bindingComponent, _root, 3);
        this.continueButton = continueButton2;
        this.phoneNumberInput = phoneNumberInput2;
        this.phoneNumberLayout = phoneNumberLayout2;
        this.clearButton = clearButton2;
        this.tvPhoneExtensionSelector = tvPhoneExtensionSelector2;
    }

    public ChangePhoneNumberViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(ChangePhoneNumberViewModel viewModel);
}
