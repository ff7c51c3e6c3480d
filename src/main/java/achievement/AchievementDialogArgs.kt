/*
 * Rebuilds the achievement dialog's navigation arguments from a Bundle. It accepts only a present,
 * non-null "badge" entry and throws IllegalArgumentException otherwise.
 */
package achievement

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.brasario.models.user.gamification.scorecard.Badge
import java.io.Serializable

public data class AchievementDialogArgs(public val badge: Badge) : NavArgs {
    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): AchievementDialogArgs {
            // The class loader is set before reading so a Parcelable Badge can be unmarshalled
            // with this app's classes.
            bundle.setClassLoader(AchievementDialogArgs::class.java.classLoader)
            val __badge : Badge?
            if (bundle.containsKey("badge")) {
                // The check looks at the Badge class itself, not the stored value, so it gives the
                // same result for every bundle.
                if (Parcelable::class.java.isAssignableFrom(Badge::class.java) ||
                        Serializable::class.java.isAssignableFrom(Badge::class.java)) {
                    __badge = bundle.get("badge") as Badge?
                } else {
                    throw UnsupportedOperationException(Badge::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected just like a missing key, only
                // with a different message.
                if (__badge == null) {
                    throw IllegalArgumentException("Argument \"badge\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"badge\" is missing and does not have an android:defaultValue")
            }
            return AchievementDialogArgs(__badge)
        }
    }
}
