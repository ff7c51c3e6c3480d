package nl.brasario.auctionplatform.features.profile.sections.contactinfo.presentation

internal class EmailUpdater(private val viewModel: ContactInfoViewModel) : Function1<String, Unit> {
    override fun invoke(email: String) {
        // Does nothing until contactInfoLiveData is loaded; only the email field changes.
        viewModel.contactInfoLiveData.value = viewModel.contactInfoLiveData.value?.copy(email = email)
    }
}
