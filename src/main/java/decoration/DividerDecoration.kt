package decoration

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

/**
 * A divider line between the rows of a vertical list, drawn with [divider]; null keeps the theme's
 * list divider.
 */
class DividerDecoration(context: Context, divider: Drawable?) :
    DividerItemDecoration(context, RecyclerView.VERTICAL) {
    init {
        divider?.let { setDrawable(it) }
    }
}
