/*
 * Turns a click into one fixed action chosen when the listener is built. Action codes 0 to 2 load
 * a page from the fragment's URL provider through its openPage method. Any other code navigates
 * along the contact route.
 */
package app.privacy

import navigation.NavigationHelper

import android.view.View

import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.features.privacyandterms.presentation.PrivacyAndTermsFragment

class PrivacyAndTermsClickListener(
    @JvmField val fragment: PrivacyAndTermsFragment,
    @JvmField val action: Int
) : View.OnClickListener {

    // Actions 0..2 open one of the legal pages; any other action navigates to the contact screen
    override fun onClick(v: View?) {
        // The action is stored once at construction, so each button that needs a different page
        // gets its own listener instance.
        when (action) {
            0 -> fragment.openPage(fragment.urlProvider.termsUrl)
            1 -> fragment.openPage(fragment.urlProvider.privacyUrl)
            2 -> fragment.openPage(fragment.urlProvider.cookieUrl)
            else -> NavigationHelper.findNavController(fragment).navigate(R.id.to_contact)
        }
    }
}
