/*
 * Abstract data binding for the forgot-password sheet. It holds the sheet's buttons, email input,
 * progress views and containers, plus the view model that ForgotPasswordBinding reads each time
 * executeBindings runs. inflate goes through DataBindingUtil, which builds the concrete binding
 * that matches the layout.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import nl.brasario.auctionplatform.features.forgotpassword.presentation.ForgotPasswordViewModel;

public abstract class ForgotPasswordBaseBinding extends ViewDataBinding {

    public final Button primaryButton;

    public final Button secondaryButton;

    /**
     * ForgotPasswordBinding enables this from buttonEnabledLiveData and hides it while the
     * progress state is true.
     */
    public final Button submitButton;

    /**
     * ForgotPasswordBinding shows this only while the success state is false, which includes the
     * case of a null model or value.
     */
    public final LinearLayoutCompat loadingContainer;

    /**
     * Two-way bound: email LiveData values are written into it, and typed text flows back through
     * emailInputListener.
     */
    public final TextInputEditText emailInput;

    public final ImageView icon;

    /**
     * Shown exactly when the progress state is true, and always opposite to submitButton's
     * visibility.
     */
    public final CircularProgressIndicator progressIndicator;

    /**
     * Shown only while the success state is true, opposite to loadingContainer.
     */
    public final LinearLayoutCompat errorContainer;

    public final TextView messageText;

    /**
     * Not final and may be null. ForgotPasswordBinding.executeBindings() reads it on every rebind, and a null
     * model leaves every LiveData it reads null.
     */
    public ForgotPasswordViewModel viewModel;

    public ForgotPasswordBaseBinding(DataBindingComponent bindingComponent, View root, Button primaryButton, Button secondaryButton, Button submitButton, LinearLayoutCompat loadingContainer, TextInputEditText emailInput, ImageView icon, CircularProgressIndicator progressIndicator, LinearLayoutCompat errorContainer, TextView messageText) {
        // Reserves four local field slots, matching the LiveData indices 0 to 3 that
        // ForgotPasswordBinding registers.
        super(bindingComponent, root, 4);

        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.submitButton = submitButton;
        this.loadingContainer = loadingContainer;
        this.emailInput = emailInput;
        this.icon = icon;
        this.progressIndicator = progressIndicator;
        this.errorContainer = errorContainer;
        this.messageText = messageText;
    }

    /**
     * Inflates sheet_forgot_password and returns its binding.
     */
    public static ForgotPasswordBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated view is added to root. The binding type follows from
        // the generic return of DataBindingUtil.inflate.
        return DataBindingUtil.inflate(inflater, nl.brasario.auctionplatform.R.layout.sheet_forgot_password, root, attachToRoot);
    }
}
