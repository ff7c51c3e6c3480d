/*
 * Shows the existing-phone-number details passed in its navigation arguments and supplies the
 * actions that the PhoneNumberExistSheet base class calls. Requesting a new code goes through the
 * same graph-scoped view model that ChangePhoneNumberSheet uses. Going to login passes the email
 * values on to the login graph.
 */
package nl.brasario.auctionplatform.features.phoneverify.changephonenumber

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import nl.brasario.auctionplatform.R
import phoneverify.args.ChangePhoneNumberPhoneNumberExistSheetArgs
import phoneverify.PhoneNumberExistSheet

class ChangePhoneNumberPhoneNumberExistSheet : PhoneNumberExistSheet() {

    /**
     * Scoped to change_phone_number_nav_graph, so this sheet and ChangePhoneNumberSheet share one
     * view model instance while that graph is on the back stack.
     */
    val viewModel: ChangePhoneNumberViewModel by navGraphViewModels(R.id.change_phone_number_nav_graph) {
        defaultViewModelProviderFactory
    }

    val navArgs: ChangePhoneNumberPhoneNumberExistSheetArgs by navArgs()

    override fun requestNewCode() = viewModel.updatePhoneNumber(true)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showExistingPhoneNumber(
            navArgs.maskedEmail,
            navArgs.tokenizedEmail,
            navArgs.phoneNumber
        )
    }

    override fun navigateToLogin(mailAddress: String?, tokenizedEmail: String?) {
        // The destination reads these bundle keys by name, so renaming one here breaks that
        // lookup.
        findNavController().navigate(
            R.id.action_phone_number_exists_sheet_to_login_nav_graph,
            bundleOf(
                "mailAddress" to mailAddress,
                "tokenizedEmail" to tokenizedEmail,
                "showLoginButton" to false
            )
        )
    }
}
