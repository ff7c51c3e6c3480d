package app.ui.layout

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding

/**
 * Inflates the `<merge>` layout [layout] into this view and hands [onBound] the binding of the
 * views it added, made by the binding's constructor over those root views.
 */
inline fun <reified T : ViewDataBinding> ViewGroup.bindToLayout(@LayoutRes layout: Int, onBound: (T) -> Unit) {
    val first = childCount
    LayoutInflater.from(context).inflate(layout, this, true)
    val roots = Array<View>(childCount - first) { getChildAt(first + it) }
    onBound(T::class.java.getConstructor(Array<View>::class.java).newInstance(roots))
}
