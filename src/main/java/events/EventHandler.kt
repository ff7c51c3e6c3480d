package events

import android.net.Uri

/**
 * Receives what web content reports: a change of its state and a link the user opened.
 */
interface EventHandler {
    fun onChanged(state: Int)

    fun onUriChanged(uri: Uri?)
}
