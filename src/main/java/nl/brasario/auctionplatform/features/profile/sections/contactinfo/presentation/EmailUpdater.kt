package nl.brasario.auctionplatform.features.profile.sections.contactinfo.presentation

internal class EmailUpdater(private val viewModel: ContactInfoViewModel) : Function1<String, Unit> {
    override fun invoke(email: String) {
        // Does nothing until contactInfo is loaded; only the email field changes.
        viewModel.contactInfo.value = viewModel.contactInfo.value?.copy(email = email)
    }
}
