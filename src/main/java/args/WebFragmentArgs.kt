package args

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The arguments of the web page screen (WebAction, the global web link): a title or its string
 * resource, a URL or the HTML content to show, and whether the page may run scripts.
 */
data class WebFragmentArgs(
    val title: String?,
    val titleResId: Int,
    val content: String?,
    val url: String?,
    val scriptsEnabled: Boolean = false,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WebFragmentArgs {
            bundle.classLoader = WebFragmentArgs::class.java.classLoader
            return WebFragmentArgs(
                bundle.getString("title"),
                bundle.getInt("titleRes"),
                bundle.getString("data"),
                bundle.getString("url"),
                bundle.getBoolean("enableJavascript"),
            )
        }
    }
}
