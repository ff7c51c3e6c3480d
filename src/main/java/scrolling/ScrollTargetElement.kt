package scrolling

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.LayoutDirection
import effects.OverscrollSource

/**
 * The modifier element that marks a layout as [target]: it carries the target, where overscroll
 * goes, and the direction the layout scrolls in. Two elements with equal values are equal, so a
 * recomposition with unchanged values keeps the element.
 */
data class ScrollTargetElement(
    val target: ScrollTarget,
    val overscroll: OverscrollSource,
    val reverseDirection: Boolean,
    val layoutDirection: LayoutDirection,
    val orientation: Orientation,
) : Modifier.Element
