/*
 * Creates a PopupMenu anchored to the given view, styled through a theme resource wrapped around
 * the context.
 */
package addressui

import android.content.Context
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.PopupMenu

class AddressPopupMenuHolder(context: Context?, anchor: View) {
    val popupMenu: PopupMenu =
        PopupMenu(ContextThemeWrapper(context, 2132149259), anchor)
}
