package nl.brasario.auctionplatform.features.profile.sections.contactinfo.presentation

import nl.brasario.auctionplatform.features.registration.model.PhoneExtension

internal class PhoneExtensionUpdater(private val viewModel: ContactInfoViewModel) : Function1<String, Unit> {
    override fun invoke(extension: String) {
        // A short name no extension has leaves the current phoneExtension as it is.
        PhoneExtension.entries.find { it.shortName == extension }?.let { phoneExtension ->
            viewModel.phoneExtension.value = phoneExtension
        }
    }
}
