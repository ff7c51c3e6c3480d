package app.ui.binding2;

import nl.brasario.auctionplatform.features.profile.sections.address.presentation.AddressViewModel;

/**
 * Pushes edited address text into the view model. Index 0 handles line three; every other index
 * handles the postal code.
 */
public final class AddressTextWatcher implements androidx.databinding.InverseBindingListener {
    public final AddressFormBindingImpl owner;
    public final int index;

    public AddressTextWatcher(AddressFormBindingImpl owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final void onChange() {
        AddressFormBindingImpl impl = owner;
        boolean lineThree = index == 0;
        String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(
                lineThree ? impl.addressLineThreeInput : impl.postalCodeInput);
        AddressViewModel viewModel = impl.mViewModel;
        // Without a view model the typed text is dropped.
        if (viewModel != null) {
            androidx.lifecycle.MutableLiveData<String> liveData =
                    lineThree ? viewModel.addressLineThreeInput : viewModel.postalCodeInput;
            if (liveData != null) {
                liveData.setValue(text);
            }
        }
    }
}
