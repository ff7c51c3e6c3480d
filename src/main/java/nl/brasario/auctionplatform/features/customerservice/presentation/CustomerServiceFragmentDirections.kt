package nl.brasario.auctionplatform.features.customerservice.presentation

import androidx.navigation.NavDirections
import app.di.WebAction
import nl.brasario.auctionplatform.R

/**
 * Where the customer service screen leads: site pages in the web view.
 */
object CustomerServiceFragmentDirections {
    /** To the support page for writing customer service: the customer's own link, or the contact page. */
    fun toCustomerServiceEmail(url: String): NavDirections = WebAction("", null, false, R.string.customer_service_mail, url)

    /** To the frequently asked questions: the service page. */
    fun toCustomerServiceFAQ(url: String): NavDirections = WebAction("", null, false, R.string.customer_service_faq, url)
}
