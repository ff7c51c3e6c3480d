package extensions

import android.os.SystemClock
import android.view.View

/**
 * Like setOnClickListener, but a second tap within half a second of the last handled one is
 * ignored, so a double tap runs [action] once.
 */
fun View.setOnSingleClickListener(action: () -> Unit) {
    var lastClick = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClick >= 500) {
            lastClick = now
            action()
        }
    }
}
