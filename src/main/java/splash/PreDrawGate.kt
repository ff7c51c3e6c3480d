package splash

import android.view.View
import android.view.ViewTreeObserver
import app.holder3.TaggedHolder

/**
 * Holds back drawing of the content view while the holder's exit condition keeps the splash on
 * screen; once it no longer does, the gate removes itself and drawing goes on.
 */
class PreDrawGate(
    private val holder: TaggedHolder,
    private val view: View,
    private val kind: Int,
) : ViewTreeObserver.OnPreDrawListener {
    override fun onPreDraw(): Boolean {
        if ((holder.secondary as ExitCondition).shouldKeepOnScreen()) return false
        view.viewTreeObserver.removeOnPreDrawListener(this)
        return true
    }
}
