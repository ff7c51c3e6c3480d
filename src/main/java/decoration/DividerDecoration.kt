/*
 * Adds a gap under each row but the last of a vertical list and paints the divider drawable into
 * it. getItemOffsets reserves the drawable's height below each qualifying row. onDraw paints
 * across the list's width, minus padding, under each visible qualifying row, so both must agree on
 * which positions count.
 */
package decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws [divider] below every row of a vertical list except the last. Without a drawable the
 * theme's android:listDivider is used.
 */
class DividerDecoration(context: Context, divider: Drawable?) : RecyclerView.ItemDecoration() {

    /**
     * The theme attribute is read once, when the decoration is built; the TypedArray is recycled
     * after its drawable is taken.
     */
    private val divider: Drawable? = divider ?: context.obtainStyledAttributes(intArrayOf(android.R.attr.listDivider)).run {
        val drawable = getDrawable(0)
        recycle()
        drawable
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // With 5 items last is 4, so rows 0 to 3 get a bottom offset. An empty or missing adapter
        // gives -1, and no row gets one.
        val last = (parent.adapter?.itemCount ?: 0) - 1
        if (position != RecyclerView.NO_POSITION && position < last) {
            outRect.set(0, 0, 0, divider?.intrinsicHeight?.coerceAtLeast(0) ?: 0)
        } else {
            outRect.setEmpty()
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val drawable = divider ?: return
        val last = (parent.adapter?.itemCount ?: 0) - 1
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION || position >= last) continue
            // Adding translationY keeps the divider under a row while an item animation moves it.
            val top = child.bottom + child.translationY.toInt()
            drawable.setBounds(left, top, right, top + drawable.intrinsicHeight.coerceAtLeast(0))
            drawable.draw(canvas)
        }
    }
}
