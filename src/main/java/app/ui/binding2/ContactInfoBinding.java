package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import recent.LayoutBinding;

/**
 * Base for the contact info form. Holds the email and phone inputs, two included field bindings,
 * an error view and the view model.
 */
public abstract class ContactInfoBinding extends ViewDataBinding {
    
    
    public ContactInfoBinding(final DataBindingComponent component,final View root,final TextInputEditText emailField,final TextInputEditText phoneField,final TextInputLayout inputLayout,final LayoutBinding firstField,final LayoutBinding secondField,final TextView errorView) {
        // 4 local fields are passed up for values that subclasses observe.
        super(component, root, 4);
        this.emailField = emailField;
        this.phoneField = phoneField;
        this.inputLayout = inputLayout;
        this.firstField = firstField;
        this.secondField = secondField;
        this.errorView = errorView;
    }
    
    public final TextInputEditText emailField;
    public final TextInputEditText phoneField;
    public final TextInputLayout inputLayout;
    public nl.brasario.auctionplatform.features.profile.sections.contactinfo.presentation.ContactInfoViewModel viewModel;
    public final LayoutBinding firstField;
    public final LayoutBinding secondField;
    public final TextView errorView;
    
}
