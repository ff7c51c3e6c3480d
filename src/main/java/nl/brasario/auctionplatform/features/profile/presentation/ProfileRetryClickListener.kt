/*
 * Handles retry clicks on the profile screen by asking the fragment's view model to load the user
 * again.
 */
package nl.brasario.auctionplatform.features.profile.presentation

import android.view.View
import state.MessageLoadedState

class ProfileRetryClickListener(
    private val fragment: ProfileFragment
) : View.OnClickListener {

    override fun onClick(view: View) {
        val viewModel = fragment.viewModel
        val profile = viewModel.profileResult
        // Any state other than loaded, including loading or failed, starts a new fetch.
        if (profile.value !is MessageLoadedState) {
            viewModel.fetchUser()
        }
    }
}
