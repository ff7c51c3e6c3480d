package inbox

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the inbox screen: the message to open at once, when the inbox is reached through a
 * link to one message; null when it is opened from the menu.
 */
data class InboxFragmentArgs(
    val messageId: String? = null
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): InboxFragmentArgs {
            bundle.setClassLoader(InboxFragmentArgs::class.java.classLoader)
            return InboxFragmentArgs(if (bundle.containsKey("messageId")) bundle.getString("messageId") else null)
        }
    }
}
