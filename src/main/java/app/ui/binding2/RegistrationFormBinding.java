/*
 * Base type for a registration form bound through data binding. It holds the form's buttons,
 * inputs, layouts, error texts and the password component, plus the view model. The view model is
 * set through the abstract setViewModel and read directly by the RegistrationCheckCallback and
 * RegistrationTextCallback listeners when the user types or checks a box. Those listeners write
 * into the view model's MutableLiveData, which is how user input reaches it.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brasario.components.ui.passwordinput.PasswordInputComponent;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import nl.brasario.auctionplatform.features.registration.presentation.RegistrationViewModel;

public abstract class RegistrationFormBinding extends androidx.databinding.ViewDataBinding {
   public final Button submitButton;
   public final MaterialCheckBox termsCheckBox;
   public final TextInputEditText emailInput;
   public final TextInputEditText passwordInput;
   public final TextInputEditText confirmPasswordInput;
   public final TextInputLayout emailLayout;
   public final TextInputLayout passwordLayout;
   public final TextInputLayout confirmPasswordLayout;
   /**
    * Public so the callback objects can read it at each change. While it is null, their writes are
    * skipped.
    */
   public RegistrationViewModel mViewModel;
   public final TextView emailErrorText;
   public final TextView passwordErrorText;
   public final TextView termsText;
   public final PasswordInputComponent passwordComponent;
   public final TextView tvPhoneExtensionSelector;

   public RegistrationFormBinding(
         androidx.databinding.DataBindingComponent _bindingComponent,
         View root,
         Button submitButton,
         MaterialCheckBox termsCheckBox,
         TextInputEditText emailInput,
         TextInputEditText passwordInput,
         TextInputEditText confirmPasswordInput,
         TextInputLayout emailLayout,
         TextInputLayout passwordLayout,
         TextInputLayout confirmPasswordLayout,
         TextView emailErrorText,
         TextView passwordErrorText,
         TextView termsText,
         PasswordInputComponent passwordComponent,
         TextView tvPhoneExtensionSelector) {
      // Ten local observable fields are reserved, which is the room an implementation has for
      // LiveData registrations.
      super(_bindingComponent, root, 10);
      this.submitButton = submitButton;
      this.termsCheckBox = termsCheckBox;
      this.emailInput = emailInput;
      this.passwordInput = passwordInput;
      this.confirmPasswordInput = confirmPasswordInput;
      this.emailLayout = emailLayout;
      this.passwordLayout = passwordLayout;
      this.confirmPasswordLayout = confirmPasswordLayout;
      this.emailErrorText = emailErrorText;
      this.passwordErrorText = passwordErrorText;
      this.termsText = termsText;
      this.passwordComponent = passwordComponent;
      this.tvPhoneExtensionSelector = tvPhoneExtensionSelector;
   }

   /**
    * Returns the stored field as is, null until setViewModel has run.
    */
   public RegistrationViewModel getViewModel() {
      return mViewModel;
   }

   /**
    * Implementations store the view model, mark it dirty and schedule a rebind.
    */
   public abstract void setViewModel(RegistrationViewModel viewModel);
}
