package viewlookup

import android.view.View
import androidx.viewbinding.ViewBindings

/**
 * Finds the views a hand-written binding needs below its root.
 */
object ViewFinder {
    /**
     * The first view with [id] among [rootView]'s descendants (not the root itself), or null when
     * there is none, so the caller can name the missing view.
     */
    @JvmStatic
    fun <T : View> findView(rootView: View, id: Int): T? = ViewBindings.findChildViewById(rootView, id)
}
