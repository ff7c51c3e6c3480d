package nl.brasario.auctionplatform.features.profile.sections.contactinfo.presentation

import contacts.ContactInfo

internal class PhoneNumberChangedPredicate(private val viewModel: ContactInfoViewModel) : Function1<ContactInfo, Boolean> {
    /**
     * True while the number differs from originalContactInfo; restoring the original counts as
     * unchanged.
     */
    override fun invoke(contactInfo: ContactInfo) = contactInfo.phoneNumber != viewModel.originalContactInfo.phoneNumber
}
