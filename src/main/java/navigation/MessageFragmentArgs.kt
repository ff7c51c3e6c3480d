/*
 * Reads the message screen's one argument back out of a navigation Bundle and stops with an error
 * rather than build args that have no message id.
 */
package navigation

import android.os.Bundle
import androidx.navigation.NavArgs

/** Arguments of the message screen: the id of the inbox message to show. */
data class MessageFragmentArgs(
    val messageId: String
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MessageFragmentArgs {
            bundle.setClassLoader(MessageFragmentArgs::class.java.classLoader)
            // A missing key and a key stored with a null value both throw
            // IllegalArgumentException, each with its own message.
            require(bundle.containsKey("messageId")) { "Required argument \"messageId\" is missing and does not have an android:defaultValue" }
            val messageId = requireNotNull(bundle.getString("messageId")) { "Argument \"messageId\" is marked as non-null but was passed a null value." }
            return MessageFragmentArgs(messageId)
        }
    }
}
