/*
 * Animates the corner radii of a ShapeableImageView between two scenes as a framework Transition.
 * Both capture methods store the view's ShapeAppearanceModel under one key. createAnimator then
 * turns each of the four corner sizes into a radius against that scene's view bounds. The eight
 * start and end radii, the start model and the view go to a CornerRadiusUpdateListener, which is
 * driven by a ValueAnimator from 0 to 1. No animator is returned when either scene or the start
 * model is missing, or when the end view is not shapeable.
 */
package app.flow

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.RectF
import android.transition.Transition
import android.transition.TransitionValues
import android.view.ViewGroup
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.ShapeAppearanceModel

class ShapeAppearanceTransition : Transition() {

    companion object {
        /**
         * Start and end values use the same key, so createAnimator can read the model from both
         * scenes.
         */
        private const val PROP_SHAPE_APPEARANCE =
            "nl.brasario.slajeslag.customtransition:CustomTransition:shapeAppearanceModel"

        private fun TransitionValues.putShapeAppearance() {
            // Other view types store nothing, so their radius helpers return 0.
            if (view is ShapeableImageView) {
                values
                    .put(
                        PROP_SHAPE_APPEARANCE,
                        (view as ShapeableImageView).shapeAppearanceModel,
                    )
            }
        }

        /**
         * Turns the stored top-left CornerSize into pixels against a rect the size of the view. It
         * returns 0 when no model or size is stored, and throws if the view is null.
         */
        private fun TransitionValues.topLeftCornerRadius(): Float =
            (values.get(PROP_SHAPE_APPEARANCE) as? ShapeAppearanceModel)?.topLeftCornerSize?.getCornerSize(
                RectF(
                    0f,
                    0f,
                    view!!.width.toFloat(),
                    view!!.height.toFloat(),
                ),
            ) ?: 0f

        private fun TransitionValues.topRightCornerRadius(): Float =
            (values.get(PROP_SHAPE_APPEARANCE) as? ShapeAppearanceModel)?.topRightCornerSize?.getCornerSize(
                RectF(
                    0f,
                    0f,
                    view!!.width.toFloat(),
                    view!!.height.toFloat(),
                ),
            ) ?: 0f

        private fun TransitionValues.bottomRightCornerRadius(): Float =
            (values.get(PROP_SHAPE_APPEARANCE) as? ShapeAppearanceModel)?.bottomRightCornerSize?.getCornerSize(
                RectF(
                    0f,
                    0f,
                    view!!.width.toFloat(),
                    view!!.height.toFloat(),
                ),
            ) ?: 0f

        private fun TransitionValues.bottomLeftCornerRadius(): Float =
            (values.get(PROP_SHAPE_APPEARANCE) as? ShapeAppearanceModel)?.bottomLeftCornerSize?.getCornerSize(
                RectF(
                    0f,
                    0f,
                    view!!.width.toFloat(),
                    view!!.height.toFloat(),
                ),
            ) ?: 0f
    }

    /**
     * Restricts the transition to ShapeableImageView targets.
     */
    override fun getTargetTypes(): List<Class<*>> {
        return listOf(ShapeableImageView::class.java)
    }

    override fun captureStartValues(transitionValues: TransitionValues) {
        transitionValues.putShapeAppearance()
    }

    /**
     * Unlike captureStartValues, this accepts null and then stores nothing.
     */
    override fun captureEndValues(transitionValues: TransitionValues?) {
        transitionValues?.putShapeAppearance()
    }

    override fun createAnimator(
        sceneRoot: ViewGroup,
        startValues: TransitionValues?,
        endValues: TransitionValues?,
    ): Animator? {
        if (startValues != null && endValues != null && endValues.view is ShapeableImageView) {
            // Without a start model there is nothing to interpolate from, so no animator is
            // created.
            val defaultShapeAppearance =
                (startValues.values[PROP_SHAPE_APPEARANCE] as? ShapeAppearanceModel) ?: return null
            // Each scene's radii are measured against that scene's own view size, so a change in
            // size between scenes changes the start and end values.
            val startTopRightCornerRadius =
                startValues.topRightCornerRadius()
            val endTopRightCornerRadius =
                endValues.topRightCornerRadius()
            val startTopLeftCornerRadius =
                startValues.topLeftCornerRadius()
            val endTopLeftCornerRadius =
                endValues.topLeftCornerRadius()
            val startBottomRightCornerRadius =
                startValues.bottomRightCornerRadius()
            val endBottomRightCornerRadius =
                endValues.bottomRightCornerRadius()
            val startBottomLeftCornerRadius =
                startValues.bottomLeftCornerRadius()
            val endBottomLeftCornerRadius =
                endValues.bottomLeftCornerRadius()

            // Each frame passes a fraction from 0 to 1 to the listener, which gets a start and end
            // radius for every corner.
            return ValueAnimator
                .ofFloat(0f, 1f)
                .apply {
                    this.addUpdateListener(
                        CornerRadiusUpdateListener(
                            endValues.view as ShapeableImageView,
                            defaultShapeAppearance,
                            startTopRightCornerRadius,
                            endTopRightCornerRadius,
                            startTopLeftCornerRadius,
                            endTopLeftCornerRadius,
                            startBottomRightCornerRadius,
                            endBottomRightCornerRadius,
                            startBottomLeftCornerRadius,
                            endBottomLeftCornerRadius,
                        ),
                    )
                }
        }
        // Returning null means this view is not animated by this transition.
        return null
    }
}
