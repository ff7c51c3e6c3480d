/*
 * Sets a view's pointer icon: a SystemPointerIcon gives the platform icon of its type, and other
 * specs or null give the default.
 */
package app.pointer

import android.view.PointerIcon
import android.view.View
import icons.DefaultPointerIcon
import pointerinput.PointerIconSpec
import pointerinput.SystemPointerIcon

object PointerIconHelper {
    /**
     * Apply [icon] to [view]'s pointer icon.
     */
    fun applyPointerIcon(view: View, icon: PointerIconSpec?) {
        val newIcon = if (icon is SystemPointerIcon) {
            PointerIcon.getSystemIcon(view.context, icon.type)
        } else {
            DefaultPointerIcon.create(view.context)
        }

        // Skips the setter when the current icon already equals the new one.
        if (view.pointerIcon != newIcon) {
            view.pointerIcon = newIcon
        }
    }
}
