package base

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * Base of the component-library views that lay their children out in one line: [orientation] is
 * LinearLayout.HORIZONTAL (0) or LinearLayout.VERTICAL (1).
 */
abstract class BaseComponent(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
    orientation: Int,
) : LinearLayout(context, attrs, defStyleAttr) {
    init {
        this.orientation = orientation
    }
}
