package binding

import android.view.View

/** A view binding's outermost view. */
interface RootViewProvider {
    fun getRootView(): View
}
