package picker

import android.content.Context
import android.view.View
import android.widget.PopupMenu
import nl.brasario.auctionplatform.features.registration.model.PhoneExtension

/**
 * The country calling code picker of the phone fields: a menu below [anchor] listing every
 * extension with a code, by country name.
 */
class ExtensionPicker(private val context: Context, private val anchor: View) {

    /**
     * Shows the menu with [selected] checked; choosing an entry passes it to [onSelected].
     */
    fun show(selected: PhoneExtension?, onSelected: (PhoneExtension) -> Unit) {
        val popup = PopupMenu(context, anchor)
        val extensions = PhoneExtension.entries.filter { it.code != null }
        extensions.forEachIndexed { index, extension ->
            popup.menu.add(0, index, index, "${context.getString(extension.country)} (+${extension.code})")
                .setCheckable(true)
                .setChecked(extension == selected)
        }
        popup.setOnMenuItemClickListener { item ->
            onSelected(extensions[item.itemId])
            true
        }
        popup.show()
    }

    /** Shows the menu with nothing checked; choosing an entry passes it to [onSelected]. */
    fun show(onSelected: (PhoneExtension) -> Unit) {
        show(null, onSelected)
    }
}
