package app.ui.binding2;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import P1.c_2;
import P1.i_2;
import nl.brasario.auctionplatform.features.login.presentation.LoginViewModel;

public abstract class AbstractLoginFormBinding extends i_2 {
    @NonNull
    public final TextInputEditText inputField;
    @NonNull
    public final TextInputLayout inputLayout;

    public final Button firstButton;

    public final Button secondButton;

    public final Button thirdButton;

    public final Button fourthButton;

    /**
     * Assigned from outside; the constructor leaves it null.
     */
    public LoginViewModel viewModel;

    public AbstractLoginFormBinding(c_2 bindingComponent, View root, Button firstButton, Button secondButton, Button thirdButton, Button fourthButton, TextInputEditText inputField, TextInputLayout inputLayout) {
        super(4, root, bindingComponent);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.fourthButton = fourthButton;
        this.inputField = inputField;
        this.inputLayout = inputLayout;
    }
}
