package viewbinding

import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import views.inflateBinding

/**
 * Inflates the data-binding layout [layoutId] into this view group, as a custom view's content,
 * and hands its binding to [onInflated].
 */
fun <T : ViewDataBinding> ViewGroup.bind(layoutId: Int, onInflated: (T) -> Unit) {
    inflateBinding(this, layoutId, onInflated)
}
