/*
 * Copies a registration form control's state back into a MutableLiveData of the owner's view
 * model, with the index choosing the pair. Index 0 writes termsCheckBox's checked state to the
 * newsletter LiveData. Any other index writes passwordInput's text to the phone text LiveData. A
 * null view model or null LiveData drops the change.
 */
package app.ui.binding2;

import nl.brasario.auctionplatform.features.registration.presentation.RegistrationViewModel;

public final class RegistrationCheckCallback implements androidx.databinding.InverseBindingListener {
    public final FragmentRegistrationBindingImpl owner;
    public final int index;

    public RegistrationCheckCallback(FragmentRegistrationBindingImpl owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final void onChange() {
        switch (index) {
            case 0: {
                // The owner is a FragmentRegistrationBindingImpl used through its
                // RegistrationFormBinding type. mViewModel is read at each change, so a view model
                // set later is picked up without re-creating this callback.
                RegistrationFormBinding binding = owner;
                boolean isChecked = binding.termsCheckBox.isChecked();
                RegistrationViewModel viewModel = binding.mViewModel;
                if (viewModel != null) {
                    androidx.lifecycle.MutableLiveData liveData = viewModel.getNewsletterLiveData();
                    if (liveData != null) {
                        liveData.setValue(isChecked);
                    }
                }
                return;
            }
            default: {
                RegistrationFormBinding binding = owner;
                String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(binding.passwordInput);
                // The view model is read on every change. Before setViewModel has run, the typed
                // text is not stored anywhere.
                RegistrationViewModel viewModel = binding.mViewModel;
                if (viewModel != null) {
                    androidx.lifecycle.MutableLiveData liveData = viewModel.getPhoneTextLiveData();
                    if (liveData != null) {
                        liveData.setValue(text);
                    }
                }
                return;
            }
        }
    }
}
