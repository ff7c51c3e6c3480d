package listeners;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MediatorLiveData;

import app.ui.binding2.ChangePhoneNumberBindingImpl;
import nl.brasario.auctionplatform.features.phoneverify.changephonenumber.ChangePhoneNumberViewModel;

/**
 * Two-way text binding of the change-phone-number sheet: what the user types in the phone field is
 * written back to the view model's phone number. kind is the listener number the binding gives it.
 */
public final class BindingCallback implements InverseBindingListener {
    public final int kind;
    public final ChangePhoneNumberBindingImpl binding;

    public BindingCallback(int kind, ChangePhoneNumberBindingImpl binding) {
        this.kind = kind;
        this.binding = binding;
    }

    @Override
    public void onChange() {
        String text = TextViewBindingAdapter.getTextString(binding.phoneNumberInput);
        ChangePhoneNumberViewModel viewModel = binding.mViewModel;
        // With no view model the typed text is dropped.
        if (viewModel != null) {
            MediatorLiveData<String> phoneNumber = viewModel.getPhoneNumberLiveData();
            if (phoneNumber != null) {
                phoneNumber.setValue(text);
            }
        }
    }
}
