package app.ui.binding2;

import nl.brasario.auctionplatform.features.registration.presentation.RegistrationViewModel;

/**
 * Copies form text into the registration view model. Index 0 reads the email field; any other
 * index reads the confirm-password field.
 */
public final class RegistrationTextCallback implements P1.e_2 {
    public final FragmentRegistrationBindingImpl owner;
    public final int index;

    public RegistrationTextCallback(FragmentRegistrationBindingImpl owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final void r() {
        switch (index) {
            case 0: {
                RegistrationFormBinding binding = owner;
                String text = Rb.a_2.j(binding.emailInput);
                RegistrationViewModel viewModel = binding.mViewModel;
                // A null view model or live data drops the text, and nothing here retries it
                // later.
                if (viewModel != null) {
                    androidx.lifecycle.G_2 liveData = viewModel.nameTextLiveData;
                    if (liveData != null) {
                        liveData.k(text);
                    }
                }
                return;
            }
            default: {
                RegistrationFormBinding binding = owner;
                String text = Rb.a_2.j(binding.confirmPasswordInput);
                RegistrationViewModel viewModel = binding.mViewModel;
                if (viewModel != null) {
                    androidx.lifecycle.G_2 liveData = viewModel.lastNameTextLiveData;
                    if (liveData != null) {
                        liveData.k(text);
                    }
                }
                return;
            }
        }
    }
}
