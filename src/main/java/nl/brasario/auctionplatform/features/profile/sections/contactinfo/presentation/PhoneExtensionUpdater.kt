package nl.brasario.auctionplatform.features.profile.sections.contactinfo.presentation

internal class PhoneExtensionUpdater(private val viewModel: ContactInfoViewModel) : Function1<String, Unit> {
    override fun invoke(extension: String) {
        // An extension the provider cannot find leaves the current phoneExtension as it is.
        viewModel.phoneExtensionProvider.find(extension)?.let { phoneExtension ->
            viewModel.phoneExtension.value = phoneExtension
        }
    }
}
