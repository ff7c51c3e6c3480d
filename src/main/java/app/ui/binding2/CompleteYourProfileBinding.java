/*
 * Holds the twelve views of the complete-your-profile screen plus a view model slot, and assigns
 * each constructor argument to its field. A subclass supplies the views and implements
 * setViewModel.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import nl.brasario.auctionplatform.features.completeyourprofile.presentation.CompleteProfileViewModel;

public abstract class CompleteYourProfileBinding extends androidx.databinding.ViewDataBinding {
    /**
     * A ConstraintLayout Group, so setting its visibility also sets the visibility of every view
     * it references; nameGroup works the same way.
     */
    public final Group addressGroup;
    public final ImageView avatarImage;
    public final TextView errorText;
    public final TextInputEditText firstNameInput;
    public final TextInputLayout firstNameLayout;
    public final TextView hintText;
    public final TextInputEditText lastNameInput;
    public final TextInputLayout lastNameLayout;
    public final Group nameGroup;
    public final TextInputEditText phoneInput;
    public final TextInputLayout phoneLayout;
    public final Button saveButton;
    /**
     * Null until a view model is stored; getViewModel returns it as it is.
     */
    public CompleteProfileViewModel mViewModel;

    /**
     * Views arrive in a different order from the field declarations, so a caller must match this
     * parameter order, not the field order.
     */
    public CompleteYourProfileBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, Button saveButton2, TextInputEditText firstNameInput2, TextInputEditText lastNameInput2, Group nameGroup2, Group addressGroup2, ImageView avatarImage2, TextInputEditText phoneInput2, TextInputLayout firstNameLayout2, TextInputLayout lastNameLayout2, TextInputLayout phoneLayout2, TextView errorText2, TextView hintText2) {
        // The 8 sizes the base class table of observable fields, so a subclass can register up to
        // eight, with local field ids 0 to 7.
        super(_bindingComponent, _root, 8);
        this.saveButton = saveButton2;
        this.firstNameInput = firstNameInput2;
        this.lastNameInput = lastNameInput2;
        this.nameGroup = nameGroup2;
        this.addressGroup = addressGroup2;
        this.avatarImage = avatarImage2;
        this.phoneInput = phoneInput2;
        this.firstNameLayout = firstNameLayout2;
        this.lastNameLayout = lastNameLayout2;
        this.phoneLayout = phoneLayout2;
        this.errorText = errorText2;
        this.hintText = hintText2;
    }

    public CompleteProfileViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Binds the fields to viewModel on the next rebind.
     */
    public abstract void setViewModel(CompleteProfileViewModel viewModel);
}
