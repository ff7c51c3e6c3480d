package app.appbar

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.viewmodel.ViewModelFactory2
import nl.brasario.auctionplatform.R

/**
 * Base of the test screen container: shows the container list (activity_container) and builds its
 * view models through the app's view model factory.
 */
open class AppBarFragment : Fragment(R.layout.activity_container) {
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelFactory2.create(requireActivity(), super.defaultViewModelProviderFactory)
}
