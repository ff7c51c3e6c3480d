package nl.brasario.auctionplatform.features.profile.sections.contactinfo.presentation

import android.view.View
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class ContactInfoClickHandler(private val fragment: ContactInfoFragment, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // 0: save the email address, anything else: pick a phone extension
        when (action) {
            0 -> fragment.viewModel.run {
                val info = contactInfoLiveData.value
                // No save while contactInfoLiveData is not loaded or an email error is showing.
                if (info != null && emailInputError.value == null) {
                    // Runs in viewModelScope, so the save is cancelled with the view model rather
                    // than the view.
                    viewModelScope.launch {
                        runUpdateEmail(info)
                    }
                }
            }
            else -> {
                // The current extension, possibly null, is passed as the preselection.
                fragment.extensionPicker.show(fragment.viewModel.phoneExtension.value, PhoneExtensionSelectedListener(fragment))
            }
        }
    }
}
