package views

import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding

/**
 * Inflates the data-binding layout [layout] into this view group (attached) and hands its binding
 * to [onInflated].
 */
fun <T : ViewDataBinding> ViewGroup.inflate(@LayoutRes layout: Int, onInflated: (T) -> Unit) =
    inflateBinding(this, layout, onInflated)
