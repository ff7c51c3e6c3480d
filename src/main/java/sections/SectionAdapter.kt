package sections

import com.urbanairship.messagecenter.Message
import com.xwray.groupie.Group
import com.xwray.groupie.Section

/**
 * The inbox list: its rows are replaced as a whole by [setItems]. [onRefresh] reloads the
 * messages; [onItemClick] opens a tapped message.
 */
class SectionAdapter(
    val onRefresh: () -> Unit,
    val onItemClick: (Message) -> Unit
) : Section() {

    fun setItems(items: List<Group>) {
        update(items)
    }
}
