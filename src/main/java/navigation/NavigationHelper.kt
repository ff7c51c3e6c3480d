package navigation

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

/**
 * Looks up the NavController for fragments, dialog fragments and bottom sheets alike.
 */
object NavigationHelper {

    /**
     * Walks up from the fragment to the NavHostFragment that hosts it (a dialog fragment shown by
     * the navigation graph is resolved through its host too). Throws IllegalStateException when
     * the fragment is not inside a navigation host.
     */
    @JvmStatic
    fun findNavController(fragment: Fragment): NavController =
        NavHostFragment.findNavController(fragment)
}
