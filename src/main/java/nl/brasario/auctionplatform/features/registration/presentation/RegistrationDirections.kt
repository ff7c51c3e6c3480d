package nl.brasario.auctionplatform.features.registration.presentation

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import nl.brasario.auctionplatform.R

/**
 * Where the registration screen leads.
 */
object RegistrationDirections {
    /** Back to the login screen once the account has been created. */
    fun actionRegistrationBackToLogin(): NavDirections = ActionOnlyNavDirections(R.id.actionRegistrationBackToLogin)
}
