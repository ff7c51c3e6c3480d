package inbox

import android.os.Bundle
import androidx.navigation.NavDirections
import nl.brasario.auctionplatform.R

/**
 * From the inbox to the message [messageId]; [clearDialog] goes to the dialog that clears the
 * inbox.
 */
data class InboxDirection(
    val messageId: String
) : NavDirections {

    override val actionId: Int
        get() = R.id.action_inbox_to_message

    override val arguments: Bundle
        get() = Bundle().apply { putString("messageId", messageId) }

    companion object {
        /** From the inbox to the clear inbox dialog, which takes no arguments. */
        fun clearDialog(): NavDirections = object : NavDirections {
            override val actionId: Int
                get() = R.id.action_inbox_to_clearInboxDialog

            override val arguments: Bundle
                get() = Bundle()
        }
    }
}
