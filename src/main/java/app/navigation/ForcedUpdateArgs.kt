package app.navigation

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The forced update screen's argument: whether the app is initialised again when the store has
 * no update. It is optional; a destination that does not set it gets false.
 */
data class ForcedUpdateArgs(
    val reInitAppOnNoUpdate: Boolean = false
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ForcedUpdateArgs {
            bundle.setClassLoader(ForcedUpdateArgs::class.java.classLoader)
            // A missing key falls back to the default value.
            val reInitAppOnNoUpdate = if (bundle.containsKey("reInitAppOnNoUpdate")) {
                bundle.getBoolean("reInitAppOnNoUpdate")
            } else {
                false
            }
            return ForcedUpdateArgs(reInitAppOnNoUpdate)
        }
    }
}
