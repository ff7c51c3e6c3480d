/*
 * Bottom sheet for a phone number that already exists. On view creation it shows the existing
 * account from its navigation arguments. The base sheet's hooks then either save the number
 * through the profile graph's view model or open email verification.
 */
package nl.brasario.auctionplatform.features.completeyourprofile.presentation

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import existingaccount.PhoneExistSheetArgs
import existingaccount.ProfileSheetBase
import nl.brasario.auctionplatform.R

/**
 * Sheet shown when the entered phone number already exists.
 */
class CompleteProfilePhoneNumberExistSheet : ProfileSheetBase() {

    /**
     * Scoped to my_profile_graph, the same scope CompleteProfileSheet uses, so savePhoneNumber
     * acts on the state entered there.
     */
    private val viewModel by navGraphViewModels<CompleteProfileViewModel>(R.id.my_profile_graph) { defaultViewModelProviderFactory }
    private val args by navArgs<PhoneExistSheetArgs>()

    override fun navigateToEmailVerification(email: String, tokenizedEmail: String) {
        // Passes the plain and the tokenized email, and always hides the login button on the
        // verification screen.
        findNavController().navigate(
            R.id.my_profile_nav_destination_email_verification,
            bundleOf(
                "showLoginButton" to false,
                "mailAddress" to email,
                "tokenizedEmail" to tokenizedEmail
            )
        )
    }

    override fun savePhoneNumber() {
        viewModel.savePhoneNumber()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showExistingAccount(args.email, args.tokenizedEmail, args.showLoginButton)
    }
}
