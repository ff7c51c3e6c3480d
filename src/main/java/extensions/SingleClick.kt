package extensions

import android.os.SystemClock
import android.view.View

/**
 * Like setOnClickListener, but a second tap within half a second of the last handled one is
 * ignored, so a double tap runs [listener] once.
 */
fun View.setOnSingleClickListener(listener: (View) -> Unit) {
    var lastClick = 0L
    setOnClickListener { view ->
        val now = SystemClock.elapsedRealtime()
        if (now - lastClick >= 500L) {
            lastClick = now
            listener(view)
        }
    }
}
