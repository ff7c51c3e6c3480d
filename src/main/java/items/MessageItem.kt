/*
 * Shows one inbox message as a Groupie row through view binding. The list's diff matches rows by
 * message id. It rebinds a row only when the title, sent date or read state changes.
 */
package items

import android.graphics.Typeface
import android.text.format.DateFormat
import android.view.View
import com.urbanairship.messagecenter.Message
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem
import listitems.ItemConfig
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.databinding.ItemInboxMessageBinding

/**
 * One inbox message: its title (bold while unread) and the date it was sent. A tap hands the
 * message to [onClicked].
 */
class MessageItem(
    val message: Message,
    private val onClicked: (Message) -> Unit,
    val itemConfig: ItemConfig = ItemConfig()
) : BindableItem<ItemInboxMessageBinding>() {

    override fun getLayout() = R.layout.item_inbox_message

    /**
     * Rows stand for the same message when their ids match, so a changed title updates the row in
     * place.
     */
    override fun isSameAs(other: Item<*>) =
        other is MessageItem && other.message.messageId == message.messageId

    override fun hasSameContentAs(other: Item<*>) =
        other is MessageItem && other.message.title == message.title &&
                other.message.sentDate == message.sentDate && other.message.isRead == message.isRead

    override fun bind(viewBinding: ItemInboxMessageBinding, position: Int) {
        with(viewBinding) {
            messageTitle.text = message.title
            // Both styles are set on every bind because a recycled view may still be bold from an
            // unread message.
            messageTitle.setTypeface(null, if (message.isRead) Typeface.NORMAL else Typeface.BOLD)
            // Formats the sent date in the device's short date format for its locale.
            messageDate.text = DateFormat.getDateFormat(root.context).format(message.sentDate)
            root.setOnClickListener { onClicked(message) }
        }
    }

    override fun initializeViewBinding(view: View) = ItemInboxMessageBinding.bind(view)
}
