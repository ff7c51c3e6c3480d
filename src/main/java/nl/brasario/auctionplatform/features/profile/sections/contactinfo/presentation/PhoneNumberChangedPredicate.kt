package nl.brasario.auctionplatform.features.profile.sections.contactinfo.presentation

import contact.ContactInfo

internal class PhoneNumberChangedPredicate(private val viewModel: ContactInfoViewModel) : Function1<ContactInfo, Boolean> {
    /**
     * True while the number differs from the loaded contactInfo; restoring the original counts as
     * unchanged.
     */
    override fun invoke(contactInfo: ContactInfo) = contactInfo.phoneNumber != viewModel.contactInfo.phoneNumber
}
