package nl.brasario.auctionplatform.features.profile.presentation

import android.view.View
import results.Result

class ProfileRetryClickListener(
    private val fragment: ProfileFragment
) : View.OnClickListener {

    override fun onClick(view: View) {
        val viewModel = fragment.viewModel.value
        val profile = viewModel.profileResult
        // A retry on an already loaded profile does nothing.
        if (profile.value !is Result.Success<*>) {
            viewModel.fetchUser()
        }
    }
}
