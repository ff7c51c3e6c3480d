/*
 * Holds the phone verification views and the current PhoneVerifyViewModel for PhoneVerifyBinding,
 * which fills the fields from mapped slots and drives the updates.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import nl.brasario.auctionplatform.features.phoneverify.presentation.PhoneVerifyViewModel;

public abstract class PhoneVerifyBindingBase extends ViewDataBinding {
   /**
    * Assigned by the subclass's setViewModel and read once at the start of each executeBindings
    * pass; it may be null.
    */
   public PhoneVerifyViewModel viewModel;
   public final Button primaryButton;
   public final Button secondaryButton;
   public final Button tertiaryButton;
   public final TextInputEditText codeInput;
   public final TextView titleView;
   public final TextView messageView;
   public final TextInputLayout codeLayout;

   public PhoneVerifyBindingBase(DataBindingComponent bindingComponent, View root, Button primaryButton, Button secondaryButton, Button tertiaryButton, TextInputEditText codeInput, TextView titleView, TextView messageView, TextInputLayout codeLayout) {
      // 4 is the number of observed slots, matching the four LiveData that PhoneVerifyBinding
      // registers in slots 0 to 3.
      super(bindingComponent, root, 4);
      this.primaryButton = primaryButton;
      this.secondaryButton = secondaryButton;
      this.tertiaryButton = tertiaryButton;
      this.codeInput = codeInput;
      this.titleView = titleView;
      this.messageView = messageView;
      this.codeLayout = codeLayout;
   }
}
