package app.ui.binding2;

import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brasario.components.ui.passwordinput.PasswordInputComponent;

import resetpassword.ResetPasswordViewModel;

/**
 * Views and view model of the reset-password form: back and help buttons, the submit button whose
 * enabled state PasswordFormBinding binds, and the new-password field.
 */
public abstract class PasswordFormBindingBase extends ViewDataBinding {
    public final Button backButton;
    public final Button helpButton;
    public final Button submitButton;
    public final PasswordInputComponent passwordInput;
    public ResetPasswordViewModel mViewModel;

    public PasswordFormBindingBase(DataBindingComponent bindingComponent, View root, Button backButton, Button helpButton, Button submitButton, PasswordInputComponent passwordInput) {
        // One observed value: the view model's submitEnabled.
        super(bindingComponent, root, 1);
        this.backButton = backButton;
        this.helpButton = helpButton;
        this.submitButton = submitButton;
        this.passwordInput = passwordInput;
    }

    public ResetPasswordViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(ResetPasswordViewModel viewModel);
}
