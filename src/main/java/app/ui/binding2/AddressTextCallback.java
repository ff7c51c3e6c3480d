/*
 * Copies text from one of two inputs back into the matching MutableLiveData of the owner's view
 * model. The index given at construction picks the pair: 0 links houseNrInput to
 * addressLineTwoInput, and any other index links addressLineOneInput to addressLineOneInput. If
 * the view model or its LiveData is null, the typed text is dropped.
 */
package app.ui.binding2;

import nl.brasario.auctionplatform.features.profile.sections.address.presentation.AddressViewModel;

public final class AddressTextCallback implements androidx.databinding.InverseBindingListener {
    public final AddressFormBindingImpl owner;
    public final int index;

    public AddressTextCallback(AddressFormBindingImpl owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final void onChange() {
        switch (index) {
            case 0: {
                // Setting the value marks field 6 in the owner, whose next pass writes the same
                // text back to houseNrInput. setText then finds the text unchanged and skips the
                // write.
                AddressFormBindingImpl impl = owner;
                String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(impl.houseNrInput);
                AddressViewModel viewModel = impl.mViewModel;
                if (viewModel != null) {
                    androidx.lifecycle.MutableLiveData liveData = viewModel.addressLineTwoInput;
                    if (liveData != null) {
                        liveData.setValue(text);
                    }
                }
                return;
            }
            default: {
                // Every index other than 0 lands here, so this branch also covers 1.
                AddressFormBindingImpl impl = owner;
                String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(impl.addressLineOneInput);
                AddressViewModel viewModel = impl.mViewModel;
                if (viewModel != null) {
                    androidx.lifecycle.MutableLiveData liveData = viewModel.addressLineOneInput;
                    if (liveData != null) {
                        liveData.setValue(text);
                    }
                }
                return;
            }
        }
    }
}
