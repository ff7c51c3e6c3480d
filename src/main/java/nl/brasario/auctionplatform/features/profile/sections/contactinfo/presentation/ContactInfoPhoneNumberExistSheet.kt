/*
 * Shows a sheet for a phone number that already exists, filled from its nav args once the view is
 * created. It shares ContactInfoViewModel with the contact info screen through the profile nav
 * graph. Choosing login opens the accountExists destination, and asking for a new code retries the
 * phone update on that shared model.
 */
package nl.brasario.auctionplatform.features.profile.sections.contactinfo.presentation

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import nl.brasario.auctionplatform.R
import phoneverify.PhoneNumberExistSheet
import sheets.ContactInfoPhoneNumberExistArgs

class ContactInfoPhoneNumberExistSheet : PhoneNumberExistSheet() {

    /**
     * Shares the ContactInfoViewModel scoped to the profile nav graph, so confirming here acts
     * on the same state as the contact info screen.
     */
    private val parentViewModel: ContactInfoViewModel by navGraphViewModels(R.id.nav_graph_profile) { defaultViewModelProviderFactory }
    private val navArgs by navArgs<ContactInfoPhoneNumberExistArgs>()

    /**
     * The login button is hidden on the destination, and null email values are put into the bundle
     * unchanged.
     */
    override fun navigateToLogin(mailAddress: String?, tokenizedEmail: String?) {
        findNavController().navigate(
            R.id.accountExists,
            bundleOf(
                "showLoginButton" to false,
                "mailAddress" to mailAddress,
                "tokenizedEmail" to tokenizedEmail,
            ),
        )
    }

    override fun requestNewCode() {
        // The true flag is handed to the shared view model, so the contact info screen's loading
        // and error state reflects this retry.
        parentViewModel.updatePhoneNumber(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The masked and tokenized email and the phone number all come from
        // ContactInfoPhoneNumberExistArgs.
        showExistingPhoneNumber(navArgs.maskedEmail, navArgs.tokenizedEmail, navArgs.phoneNumber)
    }
}
