package viewext

import android.os.SystemClock
import android.view.View

/** Taps closer together than this count as one. */
private const val SAFE_CLICK_INTERVAL_MS = 1000L

/**
 * Runs [onClick] on a tap, but ignores a tap that comes within a second of the last handled one,
 * so a double tap does not open a screen twice.
 */
fun View.setSafeClickListener(onClick: (View) -> Unit) {
    setOnClickListener(SafeClickListener(onClick))
}

private class SafeClickListener(private val onClick: (View) -> Unit) : View.OnClickListener {
    private var lastClickTime = 0L

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickTime < SAFE_CLICK_INTERVAL_MS) return
        lastClickTime = now
        onClick(v)
    }
}
