package navigation

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

/** Key under which a screen hands its result back to the screen below it. */
const val NAVIGATION_RESULT_KEY = "result"

/**
 * Hands [result] back to the screen this one was opened from, through that back stack entry's
 * saved state; without a previous entry nothing is stored.
 */
fun <T> Fragment.setNavigationResult(result: T, key: String = NAVIGATION_RESULT_KEY) {
    findNavController().previousBackStackEntry?.savedStateHandle?.set(key, result)
}
