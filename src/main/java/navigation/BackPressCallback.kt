package navigation

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment

/**
 * Takes the back presses of [owner] while it is added to the dispatcher. Kind 6 is the
 * maintenance screen: going back would show screens that need the service, so back closes the
 * app instead.
 */
class BackPressCallback(private val owner: Fragment, private val kind: Int) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        owner.requireActivity().finish()
    }
}
