/*
 * Rebuilds the redirect dialog's argument from a navigation Bundle. fromBundle throws
 * IllegalArgumentException unless the bundle holds a non-null string under "url".
 */
package redirect

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the redirect dialog: the url RedirectToBrowserAction passes under "url".
 */
data class RedirectDialogArgs(
        val url: String
) : NavArgs {
    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): RedirectDialogArgs {
            // This is set before any read so that the values in the bundle unmarshal with this
            // class's loader.
            bundle.classLoader = RedirectDialogArgs::class.java.classLoader
            val url: String?
            if (bundle.containsKey("url")) {
                url = bundle.getString("url")
                // A key that is present but holds null fails in the same way as a missing key.
                if (url == null) {
                    throw IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue")
            }
            return RedirectDialogArgs(url)
        }
    }
}
