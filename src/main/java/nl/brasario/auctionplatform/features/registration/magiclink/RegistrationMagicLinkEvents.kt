package nl.brasario.auctionplatform.features.registration.magiclink

import androidx.annotation.StringRes

/**
 * What the registration magic-link screen tells the user while its link is requested.
 */
sealed class RegistrationMagicLinkEvents {

    /** A short message [messageRes], formatted with the [mailAddress] the link goes to. */
    data class Snackbar(@StringRes val messageRes: Int, val mailAddress: String) : RegistrationMagicLinkEvents()
}
