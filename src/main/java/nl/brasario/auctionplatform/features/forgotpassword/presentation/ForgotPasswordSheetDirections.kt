package nl.brasario.auctionplatform.features.forgotpassword.presentation

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import nl.brasario.auctionplatform.R

/**
 * Where the forgot-password sheet leads: back to the login sheet once the link is sent.
 */
class ForgotPasswordSheetDirections private constructor() {
    companion object {
        fun actionForgotPasswordSheetToLoginSheet(): NavDirections =
            ActionOnlyNavDirections(R.id.action_forgotPasswordSheet_to_loginSheet)
    }
}
