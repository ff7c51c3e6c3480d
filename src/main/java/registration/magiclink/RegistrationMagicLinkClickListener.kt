/*
 * Handles taps on the magic-link registration screen by switching on an integer action code fixed
 * at construction: 0 opens the login flow, 1 opens the phone dialer with the contact number, 2
 * opens the contact URL, and any other value opens the service URL. Both URL cases cast the
 * fragment's view model to RegistrationMagicLinkViewModel and pass a UrlDestination to its
 * navigator.
 */
package registration.magiclink

import navigation.NavigationHelper
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import com.google.android.gms.maps.model.NavControllerHelper
import snackbar.Snackbar
import navigation.UrlDestination
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.features.registration.magiclink.RegistrationMagicLinkFragment

class RegistrationMagicLinkClickListener(private val fragment: RegistrationMagicLinkFragment, private val action: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        return when (action) {
            0 -> openLoginFlow()
            1 -> openPhoneDial()
            2 -> {
                val viewModel = fragment.viewModel.value as RegistrationMagicLinkViewModel
                viewModel.navigator.navigate(UrlDestination(viewModel.router.contactUrl))
            }
            else -> {
                val viewModel = fragment.viewModel.value as RegistrationMagicLinkViewModel
                viewModel.navigator.navigate(UrlDestination(viewModel.router.serviceUrl))
            }
        }
    }

    private fun openLoginFlow() {
        NavControllerHelper.navigateTo(R.id.loginFlowDestination, NavigationHelper.findNavController(fragment))
    }

    private fun openPhoneDial() {
        try {
            fragment.startActivity(
                Intent(Intent.ACTION_DIAL)
                    .setData(Uri.parse("tel:" + fragment.getString(R.string.contact_phone_number)))
            )
        } catch (e: ActivityNotFoundException) {
            fragment.crashReporter.report(e)
            Snackbar.make(fragment.binding.snackbarAnchor, fragment.getString(R.string.cannot_find_dialer_app), -1).show()
        }
    }
}
