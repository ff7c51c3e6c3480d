/*
 * Abstract data binding base for a password screen. It holds three buttons, the password input and
 * its layout, two text views, and a PasswordViewModel field.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import nl.brasario.auctionplatform.features.login.password.presentation.PasswordViewModel;

public abstract class LoginPasswordBaseBinding extends ViewDataBinding {

    public final Button submitButton;
    public final Button cancelButton;
    public final Button helpButton;
    public final TextInputEditText passwordInput;
    public final TextInputLayout passwordLayout;
    public final TextView errorText;
    public final TextView hintText;

    /**
     * Not final and not set by the constructor, so it stays null until assigned.
     */
    public PasswordViewModel viewModel;

    public LoginPasswordBaseBinding(DataBindingComponent bindingComponent, View root, Button submitButton, Button cancelButton, Button helpButton, TextInputEditText passwordInput, TextInputLayout passwordLayout, TextView errorText, TextView hintText) {
        // Reserves six local field slots for the fields a subclass observes.
        super(bindingComponent, root, 6);

        this.submitButton = submitButton;
        this.cancelButton = cancelButton;
        this.helpButton = helpButton;
        this.passwordInput = passwordInput;
        this.passwordLayout = passwordLayout;
        this.errorText = errorText;
        this.hintText = hintText;
    }
}
