package app.flow

import android.animation.ValueAnimator
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.ShapeAppearanceModel

/**
 * Moves each corner radius of [view] from its start to its end value as the animator's fraction
 * goes from 0 to 1, keeping the rest of [shapeAppearance]. The radii come in the order top-right,
 * top-left, bottom-right, bottom-left, each as a start then end pair.
 */
class CornerRadiusUpdateListener(
    private val view: ShapeableImageView,
    private val shapeAppearance: ShapeAppearanceModel,
    private val startTopRight: Float,
    private val endTopRight: Float,
    private val startTopLeft: Float,
    private val endTopLeft: Float,
    private val startBottomRight: Float,
    private val endBottomRight: Float,
    private val startBottomLeft: Float,
    private val endBottomLeft: Float,
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val fraction = animation.animatedValue as Float
        view.shapeAppearanceModel = shapeAppearance.toBuilder()
            .setTopRightCornerSize(startTopRight + (endTopRight - startTopRight) * fraction)
            .setTopLeftCornerSize(startTopLeft + (endTopLeft - startTopLeft) * fraction)
            .setBottomRightCornerSize(startBottomRight + (endBottomRight - startBottomRight) * fraction)
            .setBottomLeftCornerSize(startBottomLeft + (endBottomLeft - startBottomLeft) * fraction)
            .build()
    }
}
