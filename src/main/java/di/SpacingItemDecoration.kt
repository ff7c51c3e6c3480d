package di

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Even space around every item of a list or grid: half of [spacingPx] on each side, so two
 * neighbours end up [spacingPx] apart. Null takes the default of 8dp.
 */
class SpacingItemDecoration(context: Context, spacingPx: Int?) : RecyclerView.ItemDecoration() {

    private val halfSpacing = (spacingPx ?: (8 * context.resources.displayMetrics.density).toInt()) / 2

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(halfSpacing, halfSpacing, halfSpacing, halfSpacing)
    }
}
