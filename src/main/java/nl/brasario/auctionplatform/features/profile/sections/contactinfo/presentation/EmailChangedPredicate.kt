package nl.brasario.auctionplatform.features.profile.sections.contactinfo.presentation

import contact.ContactInfo

internal class EmailChangedPredicate(private val viewModel: ContactInfoViewModel) : Function1<ContactInfo, Boolean> {
    /**
     * True while the email differs from the loaded contactInfo; typing the original back counts as
     * unchanged.
     */
    override fun invoke(contactInfo: ContactInfo) = contactInfo.email != viewModel.contactInfo.email
}
