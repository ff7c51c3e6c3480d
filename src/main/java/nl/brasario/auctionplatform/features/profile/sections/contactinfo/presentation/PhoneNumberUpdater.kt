package nl.brasario.auctionplatform.features.profile.sections.contactinfo.presentation

internal class PhoneNumberUpdater(private val viewModel: ContactInfoViewModel) : Function1<String, Unit> {
    override fun invoke(phoneNumber: String) {
        // Does nothing while contactInfoLiveData is still null; only phoneNumber changes on a loaded
        // value.
        viewModel.contactInfoLiveData.value = viewModel.contactInfoLiveData.value?.copy(phoneNumber = phoneNumber)
    }
}
