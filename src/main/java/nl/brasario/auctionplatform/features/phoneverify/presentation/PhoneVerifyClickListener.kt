/*
 * Forwards a click on any view it is attached to to the fragment's view model, which opens the
 * service page.
 */
package nl.brasario.auctionplatform.features.phoneverify.presentation

import android.view.View

class PhoneVerifyClickListener(private val fragment: PhoneVerifyFragment) :
    View.OnClickListener {

    override fun onClick(v: View) {
        fragment.viewModel.openServicePage()
    }
}
