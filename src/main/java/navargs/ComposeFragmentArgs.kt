package navargs

import android.os.Bundle
import androidx.navigation.NavArgs
import com.brasario.compose.navigation.HammerNavigation

/**
 * The screen ComposeFragment opens, passed as "route" by ActionToCompose.
 */
data class ComposeFragmentArgs(
    val navigation: HammerNavigation
) : NavArgs {

    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): ComposeFragmentArgs {
            bundle.classLoader = ComposeFragmentArgs::class.java.classLoader
            // The argument has no default, so a missing or null route throws.
            val route = bundle.getSerializable("route") as HammerNavigation?
                ?: throw IllegalArgumentException("Required argument \"route\" is missing and does not have an android:defaultValue")
            return ComposeFragmentArgs(route)
        }
    }
}
