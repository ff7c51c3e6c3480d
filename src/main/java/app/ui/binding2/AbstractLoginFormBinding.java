/*
 * Base data binding for a form with one text input, its layout and four buttons, plus a public
 * LoginViewModel field that the constructor leaves null.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import nl.brasario.auctionplatform.features.login.presentation.LoginViewModel;

public abstract class AbstractLoginFormBinding extends ViewDataBinding {
    @NonNull
    public final TextInputEditText inputField;
    @NonNull
    public final TextInputLayout inputLayout;

    public final Button firstButton;

    public final Button secondButton;

    public final Button thirdButton;

    public final Button fourthButton;

    /**
     * Public and never set in this class, so assigning it does not by itself trigger a rebind.
     */
    public LoginViewModel viewModel;

    public AbstractLoginFormBinding(DataBindingComponent bindingComponent, View root, Button firstButton, Button secondButton, Button thirdButton, Button fourthButton, TextInputEditText inputField, TextInputLayout inputLayout) {
        // The 4 reserves four observable slots in ViewDataBinding for subclasses to register; this
        // base registers none itself.
        super(bindingComponent, root, 4);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.fourthButton = fourthButton;
        this.inputField = inputField;
        this.inputLayout = inputLayout;
    }
}
