/*
 * Declares the address form's view fields and the view-model slot that a data-binding subclass
 * fills. The constructor receives views that were already located, including two included layouts
 * as their own bindings, and hands the root to ViewDataBinding. The subclass implements
 * setViewModel and stores the model in mViewModel. getViewModel and AddressTextWatcher read it
 * back from there.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;

import bindings.IncludeSaveButtonsBinding;
import includes.ListStateBinding;
import nl.brasario.auctionplatform.features.profile.sections.address.presentation.AddressViewModel;

/**
 * Base of the fragment_address binding: the address form's inputs and country picker, the save
 * and cancel row, the error state with its retry button and the loading indicator. The form
 * observes eleven LiveData of the view model.
 */
public abstract class AddressFormBinding extends ViewDataBinding {
    public final TextInputEditText addressLineThreeInput;
    public final TextView countryErrorText;
    public final ListStateBinding errorLayout;
    public final TextInputEditText houseNrInput;
    public final CircularProgressIndicator loadingLayout;
    public final TextInputEditText postalCodeInput;
    public final IncludeSaveButtonsBinding saveButtonLayout;
    public final TextInputEditText addressLineOneInput;
    public final LinearLayout successLayout;
    public final TextView tvCountryPicker;

    /**
     * Public and non-final so the subclass and AddressTextWatcher can use it directly. It stays
     * null until a subclass stores a model, and while it is null, edited text is not written back.
     */
    public AddressViewModel mViewModel;

    public AddressFormBinding(DataBindingComponent bindingComponent, View root,
            TextInputEditText addressLineThreeInput, TextView countryErrorText, ListStateBinding errorLayout,
            TextInputEditText houseNrInput, CircularProgressIndicator loadingLayout,
            TextInputEditText postalCodeInput, IncludeSaveButtonsBinding saveButtonLayout,
            TextInputEditText addressLineOneInput, LinearLayout successLayout, TextView tvCountryPicker) {
        // The 11 reserves that many local observable-field slots in ViewDataBinding, one for each
        // LiveData the form observes.
        super(bindingComponent, root, 11);
        this.addressLineThreeInput = addressLineThreeInput;
        this.countryErrorText = countryErrorText;
        this.errorLayout = errorLayout;
        this.houseNrInput = houseNrInput;
        this.loadingLayout = loadingLayout;
        this.postalCodeInput = postalCodeInput;
        this.saveButtonLayout = saveButtonLayout;
        this.addressLineOneInput = addressLineOneInput;
        this.successLayout = successLayout;
        this.tvCountryPicker = tvCountryPicker;
    }

    /**
     * Returns whatever model the subclass last stored, or null if none has been set.
     */
    public AddressViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * The subclass must store the model in mViewModel; otherwise getViewModel and
     * AddressTextWatcher never see it.
     */
    public abstract void setViewModel(AddressViewModel viewModel);
}
