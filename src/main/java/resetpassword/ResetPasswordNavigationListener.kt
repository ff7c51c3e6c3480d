package resetpassword

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.navigation.fragment.findNavController
import nl.brasario.auctionplatform.features.resetpassword.presentation.ResetPasswordFragment
import timber.log.Timber

/**
 * The reset-password screen's other buttons: action 0 goes back, any other opens the service
 * pages in the browser.
 */
class ResetPasswordNavigationListener(
    private val fragment: ResetPasswordFragment,
    private val action: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> fragment.findNavController().popBackStack()
            else -> try {
                fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(fragment.viewModel.router.serviceUrl)))
            } catch (e: ActivityNotFoundException) {
                // Without a browser the tap does nothing.
                Timber.w(e)
            }
        }
    }
}
