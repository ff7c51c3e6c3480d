package app.ui.binding2;

import nl.brasario.auctionplatform.features.profile.sections.address.presentation.AddressViewModel;

/**
 * Pushes edited address text into the view model. Index 0 handles line two; every other index
 * handles line one.
 */
public final class AddressTextCallback implements P1.e_2 {
    public final AddressFormBindingImpl owner;
    public final int index;

    public AddressTextCallback(AddressFormBindingImpl owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final void r() {
        switch (index) {
            case 0: {
                AddressFormBindingImpl impl = owner;
                String text = Rb.a_2.j(impl.addressLineTwoInput);
                AddressViewModel viewModel = impl.mViewModel;
                // With no view model or live data attached, the typed text is dropped rather than
                // kept for later.
                if (viewModel != null) {
                    androidx.lifecycle.G_2 liveData = viewModel.addressLineTwoInput;
                    if (liveData != null) {
                        liveData.k(text);
                    }
                }
                return;
            }
            default: {
                AddressFormBindingImpl impl = owner;
                String text = Rb.a_2.j(impl.addressLineOneInput);
                AddressViewModel viewModel = impl.mViewModel;
                if (viewModel != null) {
                    androidx.lifecycle.G_2 liveData = viewModel.addressLineOneInput;
                    if (liveData != null) {
                        liveData.k(text);
                    }
                }
                return;
            }
        }
    }
}
