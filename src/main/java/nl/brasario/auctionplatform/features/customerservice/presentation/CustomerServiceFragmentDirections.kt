package nl.brasario.auctionplatform.features.customerservice.presentation

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import nl.brasario.auctionplatform.R

/**
 * Where the customer service screen leads.
 */
object CustomerServiceFragmentDirections {
    /** To the screen for writing customer service an e-mail. */
    fun toCustomerServiceEmail(): NavDirections = ActionOnlyNavDirections(R.id.toCustomerServiceEmail)

    /** To the frequently asked questions. */
    fun toCustomerServiceFAQ(): NavDirections = ActionOnlyNavDirections(R.id.toCustomerServiceFAQ)
}
