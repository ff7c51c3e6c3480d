/*
 * Builds the navigation action to the compose destination and stores the given settings route in
 * the argument bundle under "route".
 */
package app.di

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.brasario.compose.navigation.HammerNavigation
import com.brasario.compose.navigation.screens.AppSettingsNavigation
import nl.brasario.auctionplatform.R
import java.io.Serializable

data class ActionToCompose(
    val route: AppSettingsNavigation,
) : NavDirections {
    override val actionId: Int
        get() = R.id.action_to_compose
    override val arguments: Bundle
        @Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
        get() {
            val result = Bundle()
            // The check is made against HammerNavigation, not AppSettingsNavigation, so the
            // non-null cast of route succeeds only if the route object itself implements the
            // chosen interface. If HammerNavigation supports neither interface, the getter throws
            // instead.
            if (Parcelable::class.java.isAssignableFrom(HammerNavigation::class.java)) {
                result.putParcelable("route", this.route as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(HammerNavigation::class.java)) {
                result.putSerializable("route", this.route as Serializable)
            } else {
                throw UnsupportedOperationException(HammerNavigation::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
}
