package com.brasario.compose.ui.components.rating

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import kotlin.jvm.internal.Lambda
import paths.addStar

/**
 * A lambda class for drawing a filled star on a Canvas with the given color.
 *
 * @param color The color used to fill the star.
 */
internal class FilledStarDrawLambda(
    private val color: Color
) : Lambda<Unit>(1), (DrawScope) -> Unit {
    /**
     * A new Path is built on each draw, so the star always matches the current canvas size, and
     * Fill paints its interior.
     */
    override fun invoke(it: DrawScope) {
        val path: Path = Path()
        addStar(path, it.size)
        it.drawPath(
            path,
            this@FilledStarDrawLambda.color,
            style = Fill
        )
    }
}
