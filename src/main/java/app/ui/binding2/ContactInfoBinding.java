/*
 * Declares the data-binding base for the contact info form. It stores the email and phone inputs,
 * the text input layout, the two included save-button bindings and the extension selector, and it
 * keeps a view model that subclasses assign through setViewModel and callers read back through
 * getViewModel.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import bindings.IncludeSaveButtonsBinding;

/**
 * Base for the contact info form. Holds the email and phone inputs, two included field bindings,
 * the phone extension picker and the view model.
 */
public abstract class ContactInfoBinding extends ViewDataBinding {
    
    
    public ContactInfoBinding(final DataBindingComponent component,final View root,final TextInputEditText emailField,final TextInputEditText phoneField,final TextInputLayout inputLayout,final IncludeSaveButtonsBinding firstField,final IncludeSaveButtonsBinding secondField,final TextView tvPhoneExtensionSelector) {
        // The local field count is fixed at 4, so subclasses may observe values in slots 0 to 3.
        super(component, root, 4);
        this.emailField = emailField;
        this.phoneField = phoneField;
        this.inputLayout = inputLayout;
        this.firstField = firstField;
        this.secondField = secondField;
        this.tvPhoneExtensionSelector = tvPhoneExtensionSelector;
    }
    
    public final TextInputEditText emailField;
    public final TextInputEditText phoneField;
    public final TextInputLayout inputLayout;
    /**
     * This field is protected and not final. It is null until a subclass's setViewModel stores a
     * model.
     */
    protected nl.brasario.auctionplatform.features.profile.sections.contactinfo.presentation.ContactInfoViewModel viewModel;

    public nl.brasario.auctionplatform.features.profile.sections.contactinfo.presentation.ContactInfoViewModel getViewModel() {
        return viewModel;
    }

    public abstract void setViewModel(nl.brasario.auctionplatform.features.profile.sections.contactinfo.presentation.ContactInfoViewModel viewModel);
    /**
     * firstField and secondField are child bindings of included layouts of the same type, not
     * views.
     */
    public final IncludeSaveButtonsBinding firstField;
    public final IncludeSaveButtonsBinding secondField;
    public final TextView tvPhoneExtensionSelector;
    
}
