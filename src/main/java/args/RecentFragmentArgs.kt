/*
 * Carries the tab the recent screen opens on and reads it back from a navigation Bundle. A missing
 * key falls back to NONE, while a present key must hold a non-null SelectedTab.
 */
package args

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import nl.brasario.auctionplatform.features.recent.presentation.SelectedTab

/**
 * The arguments of the recent screen: the tab to open on. Without one the screen opens on NONE,
 * which the view model resolves once its data has loaded.
 */
data class RecentFragmentArgs(
    val selectTab: SelectedTab = SelectedTab.NONE
) : NavArgs {

    companion object {
        @JvmStatic
        @SuppressWarnings("deprecation")
        fun fromBundle(bundle: Bundle): RecentFragmentArgs {
            // Setting the bundle's class loader lets it unparcel a Parcelable or Serializable
            // SelectedTab defined in the app's own classes.
            bundle.classLoader = RecentFragmentArgs::class.java.classLoader
            val __selectTab : SelectedTab?
            if (bundle.containsKey("selectTab")) {
                // A type that is neither Parcelable nor Serializable cannot be read from a Bundle,
                // so that case throws rather than attempting the cast.
                if (Parcelable::class.java.isAssignableFrom(SelectedTab::class.java) ||
                    Serializable::class.java.isAssignableFrom(SelectedTab::class.java)) {
                    __selectTab = bundle.get("selectTab") as SelectedTab?
                } else {
                    throw UnsupportedOperationException(SelectedTab::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__selectTab == null) {
                    throw IllegalArgumentException("Argument \"selectTab\" is marked as non-null but was passed a null value.")
                }
            } else {
                __selectTab = SelectedTab.NONE
            }
            return RecentFragmentArgs(__selectTab)
        }
    }
}
