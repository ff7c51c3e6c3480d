/*
 * Abstract data binding base for a personal-info form. It holds name, email, birthday, gender and
 * opt-in views, a nested sectionBinder binding, and a PersonalInfoViewModel field.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.brasario.components.ui.radiogroup.RadioGroupComponent;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import nl.brasario.auctionplatform.features.profile.sections.personalinfo.presentation.PersonalInfoViewModel;
import bindings.IncludeSaveButtonsBinding;

public abstract class PersonalInfoBindingBase extends ViewDataBinding {

    public final TextInputEditText firstNameInput;
    public final TextInputLayout firstNameLayout;
    public final TextInputEditText lastNameInput;
    public final TextView birthdayText;
    public final RadioGroupComponent genderGroup;
    public final TextInputEditText emailInput;
    public final RadioButton optInButton;
    /**
     * A nested binding kept alongside the views; its own views are reached through it.
     */
    public final IncludeSaveButtonsBinding sectionBinder;

    /**
     * Not final and not set by the constructor, so it stays null until assigned.
     */
    public PersonalInfoViewModel viewModel;

    public PersonalInfoBindingBase(DataBindingComponent bindingComponent, View root, TextInputEditText firstNameInput, TextInputLayout firstNameLayout, TextInputEditText lastNameInput, TextView birthdayText, RadioGroupComponent genderGroup, TextInputEditText emailInput, RadioButton optInButton, IncludeSaveButtonsBinding sectionBinder) {

        // Reserves seven local field slots for the fields a subclass observes.
        super(bindingComponent, root, 7);

        this.firstNameInput = firstNameInput;
        this.firstNameLayout = firstNameLayout;
        this.lastNameInput = lastNameInput;
        this.birthdayText = birthdayText;
        this.genderGroup = genderGroup;
        this.emailInput = emailInput;
        this.optInButton = optInButton;
        this.sectionBinder = sectionBinder;
    }
}
