package app.imagecarousel

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment

/**
 * A screen's back handling, enabled from the start. [kind] names the screen: 7, the forced update
 * screen, leaves the app instead of going back past the update; any other kind stops intercepting
 * and hands the press on to the next handler.
 */
class BackPressedCallback(private val fragment: Fragment, private val kind: Int) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        when (kind) {
            7 -> fragment.requireActivity().finish()
            else -> {
                isEnabled = false
                fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }
    }
}
