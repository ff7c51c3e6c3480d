/*
 * Serves as the picker's callback and stores the chosen extension in the fragment's view model,
 * whose observer then updates the selector label.
 */
package nl.brasario.auctionplatform.features.profile.sections.contactinfo.presentation

import nl.brasario.auctionplatform.features.registration.model.PhoneExtension

internal class PhoneExtensionSelectedListener(private val fragment: ContactInfoFragment)
    : (PhoneExtension) -> Unit {
    override fun invoke(extension: PhoneExtension) {
        fragment.viewModel.phoneExtension.value = extension
    }
}
