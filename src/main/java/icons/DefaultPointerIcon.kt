package icons

import android.content.Context
import android.view.PointerIcon

/** The platform's default pointer icon. */
object DefaultPointerIcon {
    fun create(context: Context): PointerIcon = PointerIcon.getSystemIcon(context, PointerIcon.TYPE_DEFAULT)
}
