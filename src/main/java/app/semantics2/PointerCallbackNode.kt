/*
 * Forwards every event passed to n straight to callback, and both V and X always report false.
 */
package app.semantics2

import F0.W_2
import androidx.compose.ui.c_2

class PointerCallbackNode(val callback: (ApiServices) -> Unit) : c_2(),
    W_2 {
    override fun V(): Boolean {
        return false
    }

    override fun X(): Boolean {
        return false
    }

    override fun n(event: ApiServices) {
        callback.invoke(event)
    }
}
