package app.decoration

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.DividerItemDecoration

/**
 * A line between the rows of a vertical list: [divider], or the theme's list divider when null.
 */
class ListDividerDecoration(context: Context, divider: Drawable?) : DividerItemDecoration(context, VERTICAL) {
    init {
        divider?.let(::setDrawable)
    }
}
