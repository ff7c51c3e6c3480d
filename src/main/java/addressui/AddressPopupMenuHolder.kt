package addressui

import android.content.Context
import android.view.View
import a8.a_2
import o.d_2

class AddressPopupMenuHolder(context: Context?, anchor: View) {
    /**
     * Built once when the holder is created, anchored to the given view.
     */
    val popupMenu: a_2 =
        a_2(d_2(context, 2132149259), anchor)
}
