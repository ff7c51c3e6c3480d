/*
 * Routes a click on the BriviLio screen by the actionId fixed at construction. 0 opens auction
 * details, 1 pops the back stack, 2 goes to the login-required destination, and any other value
 * navigates with ProgressState(true).
 */
package app.brivilio

import android.view.View
import app.util.UiHelpers
import com.google.android.gms.maps.model.NavigationActions
import nav.MessageResource
import navigation.NavigationHelper
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.features.brivilio.presentation.BriviLioFragment

class BriviLioClickListener(
    @JvmField val fragment: BriviLioFragment,
    @JvmField val actionId: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (actionId) {
            0 -> {
                with(fragment) {
                    NavigationHelper.findNavController(this).navigate(MessageResource(R.id.global_action_auction_details))
                    // Immersive mode is applied to the hosting activity's window after the
                    // navigate call, so requireActivity() throws if the fragment is detached by
                    // then.
                    UiHelpers.setImmersiveMode(requireActivity().window, true)
                }
            }
            1 -> NavigationHelper.findNavController(fragment).popBackStack()
            2 -> NavigationActions.navigate(R.id.global_action_login_required, NavigationHelper.findNavController(fragment))
            else -> NavigationHelper.findNavController(fragment).navigate(ProgressState(true))
        }
    }

}
