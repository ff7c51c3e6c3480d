/*
 * Copies text from one of two inputs of a registration form into a MutableLiveData of the owner's
 * view model. Index 0 sends emailInput's text to the name text LiveData. Any other index sends
 * confirmPasswordInput's text to the last name text LiveData. If the view model or the LiveData is
 * null, the text is dropped.
 */
package app.ui.binding2;

import nl.brasario.auctionplatform.features.registration.presentation.RegistrationViewModel;

public final class RegistrationTextCallback implements androidx.databinding.InverseBindingListener {
    public final FragmentRegistrationBindingImpl owner;
    public final int index;

    public RegistrationTextCallback(FragmentRegistrationBindingImpl owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final void onChange() {
        switch (index) {
            case 0: {
                // The owner is a FragmentRegistrationBindingImpl used through its
                // RegistrationFormBinding type. mViewModel is read at each change.
                RegistrationFormBinding binding = owner;
                String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(binding.emailInput);
                RegistrationViewModel viewModel = binding.mViewModel;
                if (viewModel != null) {
                    androidx.lifecycle.MutableLiveData liveData = viewModel.getNameTextLiveData();
                    if (liveData != null) {
                        liveData.setValue(text);
                    }
                }
                return;
            }
            default: {
                // Every index other than 0 lands here. getTextString turns the view's current text
                // into a String before it is stored.
                RegistrationFormBinding binding = owner;
                String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(binding.confirmPasswordInput);
                RegistrationViewModel viewModel = binding.mViewModel;
                if (viewModel != null) {
                    androidx.lifecycle.MutableLiveData liveData = viewModel.getLastNameTextLiveData();
                    if (liveData != null) {
                        liveData.setValue(text);
                    }
                }
                return;
            }
        }
    }
}
