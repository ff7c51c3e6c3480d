/*
 * Shifts a CoordinatorLayout child up as a bottom sheet rises, by half the distance between the
 * sheet's top and the parent's bottom.
 */
package nl.brasario.auctionplatform.features.map

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

class CollapseBehavior<V : ViewGroup>(context: Context, attrs: AttributeSet) : CoordinatorLayout.Behavior<V>() {

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: V, dependency: View): Boolean {
        var updated = false
        val layoutParams = dependency.layoutParams
        if (layoutParams is CoordinatorLayout.LayoutParams) {
            if (layoutParams.behavior is BottomSheetBehavior<*>) {
                val peekHeight = (layoutParams.behavior as BottomSheetBehavior<*>).run {
                    // A hideable sheet yields -1, so the check below passes for any non-negative
                    // top.
                    if (isHideable) -1 else peekHeight
                }
                if (dependency.top >= peekHeight) {
                    child.apply {
                        // With a 1000 px parent and the sheet top at 600, (600 - 1000) / 2 lifts
                        // the child 200 px. Integer division truncates odd differences.
                        translationY = ((dependency.top - parent.height) / 2).toFloat()
                    }
                    updated = true
                }
            }
        }
        return updated
    }
}
