package base

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.viewmodel.ViewModelFactory2

/**
 * A dialog screen whose view models are built from the app's view model keys, as the screens on
 * HiltFragmentBase get theirs. [screenIndex] numbers the dialogs built on this base.
 */
abstract class AppFragment(val screenIndex: Int) : DialogFragment() {

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelFactory2.create(requireActivity(), super.defaultViewModelProviderFactory)
}
