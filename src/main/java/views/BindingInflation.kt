package views

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/**
 * Inflates the data-binding layout [layoutId] into [parent] (attached) and hands its binding to
 * [onInflated].
 */
fun <T : ViewDataBinding> inflateBinding(parent: ViewGroup, layoutId: Int, onInflated: (T) -> Unit) {
    val binding = DataBindingUtil.inflate<T>(LayoutInflater.from(parent.context), layoutId, parent, true)
    onInflated(binding)
}

/**
 * Inflates the data-binding layout [layoutId] into this view group (attached) and hands its binding
 * to [onInflated].
 */
@JvmName("inflateBindingInto")
fun <T : ViewDataBinding> ViewGroup.inflateBinding(layoutId: Int, onInflated: (T) -> Unit) =
    inflateBinding(this, layoutId, onInflated)
