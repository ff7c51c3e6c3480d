package animation

import android.view.View

/**
 * Runs when a view's fade out ends. Kind 0 hides the faded view, so it takes no space and no taps.
 */
class EndAction(private val view: View, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            else -> view.visibility = View.GONE
        }
    }
}
