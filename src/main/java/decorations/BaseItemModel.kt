package decorations

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView
import nl.brasario.auctionplatform.R

/**
 * The gap between the rows and cells of a list grid: each row gets half the gap on every side,
 * so neighbours end up one full gap apart. [spacing] is the gap's dimension; null takes the
 * app's standard 8dp.
 */
class BaseItemModel(context: Context, @DimenRes spacing: Int?) : RecyclerView.ItemDecoration() {
    private val halfGap = context.resources.getDimensionPixelSize(spacing ?: R.dimen.dimen_8dp) / 2

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(halfGap, halfGap, halfGap, halfGap)
    }
}
