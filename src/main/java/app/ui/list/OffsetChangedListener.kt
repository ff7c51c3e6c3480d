/*
 * What binding and owner hold depends on the variant. On the home screen they are a binding
 * holding the app bar, title and refresh layout, plus the fragment; otherwise they are the
 * fragment and the header views to fade. Each call turns the app bar offset into a collapse
 * fraction and fades views through the fragment's interpolator.
 */
package app.ui.list

import android.view.View
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.appbar.OffsetListener
import app.misc.AnnotationCollector
import com.google.android.material.appbar.AppBarLayout
import nl.brasario.auctionplatform.features.category.presentation.CategoryFragment
import nl.brasario.auctionplatform.features.home.presentation.HomeFragment
import nl.brasario.auctionplatform.features.inyourarea.presentation.InYourAreaFragment

/**
 * Fades header views while the app bar collapses and only allows pull-to-refresh when it is fully expanded.
 * Variant 0 is the home screen, 1 the category screen, anything else the in-your-area screen.
 */
class OffsetChangedListener(
    private val variant: Int,
    private val binding: Any,
    private val owner: Any
) : OffsetListener {

    /**
     * i is the app bar offset, zero when expanded and negative while collapsing; a wrong type for
     * binding or owner fails the casts below.
     */
    override fun onOffsetChanged(i: Int) {
        when (variant) {
            0 -> {
                val homeBinding = binding as AnnotationCollector
                val fragment = owner as HomeFragment
                // Example: i = -150 with a 300px app bar gives 0.5; with i = 0 the offset is
                // exactly 0 and refresh is enabled.
                val offset = (-i).toFloat() / (homeBinding.arguments as AppBarLayout).height
                val alpha: Float = 1.0f - fragment.loadTracker.getInterpolation(offset)
                (homeBinding.resolver as TextView).alpha = alpha
                (homeBinding.extra as SwipeRefreshLayout).isEnabled = offset == 0.0f
            }
            1 -> {
                val fragment = binding as CategoryFragment
                @Suppress("UNCHECKED_CAST")
                val views = owner as List<View>
                val offset = (-i).toFloat() / fragment.binding.appBar.height
                val alpha: Float = 1.0f - fragment.headerInterpolator.getInterpolation(offset)

                for (view in views) {
                    view.alpha = alpha
                }

                // The fragment's flags record full collapse (offset at least 1) and full expansion
                // (offset exactly 0).
                fragment.isCollapsed = offset >= 1.0f
                val expanded = offset == 0.0f
                fragment.isExpanded = expanded
                fragment.binding.refreshLayout.isEnabled = expanded
            }
            else -> {
                val fragment = binding as InYourAreaFragment
                @Suppress("UNCHECKED_CAST")
                val views = owner as List<View>
                val offset = (-i).toFloat() / fragment.binding.appBar.height
                val alpha: Float = 1.0f - fragment.footerAdapter.getInterpolation(offset)

                for (view in views) {
                    view.alpha = alpha
                }

                // Same thresholds as the category branch, stored in this fragment's
                // permissionRequested and pendingInit flags.
                fragment.permissionRequested = offset >= 1.0f
                val expanded = offset == 0.0f
                fragment.pendingInit = expanded
                fragment.binding.refreshLayout.isEnabled = expanded
            }
        }
    }
}
