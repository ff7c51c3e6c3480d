/*
 * Holds the drawing state of one confetti particle: position, velocity, colour, shape, lifetime
 * and fade flag. Its width is scaled by screen density, and alpha and rotation start at 255 and 0.
 * The constructor sets the paint colour, and picks a rotation speed only when
 * randomizeRotationSpeed is set, otherwise leaving it at 0.
 */
package konfetti.particles

import android.content.res.Resources
import android.graphics.Paint
import konfetti.models.ParticleShape
import konfetti.models.ParticleSize
import konfetti.models.Vector2D
import kotlin.random.Random

internal class ConfettiParticle(
    val position: Vector2D,
    val color: Int,
    size: ParticleSize,
    val shape: ParticleShape,
    var lifetime: Long,
    val hasFade: Boolean,
    val velocity: Vector2D,
    randomizeRotationSpeed: Boolean,
    val rotationEnabled: Boolean,
    val spin: Float,
    speedMultiplier: Float,
    val rainbow: Boolean,
) {
    val acceleration = Vector2D(0f, 0f)
    val density: Float = Resources.getSystem().displayMetrics.density
    var rotation: Float = 0f
    val height: Float = size.height
    val pixelWidth: Float = size.width * Resources.getSystem().displayMetrics.density
    val paint = Paint()
    var currentWidth = pixelWidth
    val fadeDistance = 60f

    var alpha = 255

    var rotationSpeed: Float = 0f

    init {
        val minSpinSpeed = density * 0.29f
        val maxSpinSpeed = minSpinSpeed * 3
        if (randomizeRotationSpeed) {
            // The value runs from min up to min plus max. With density 2 and multiplier 1, min is
            // 0.58 and max is 1.74, so the speed falls between 0.58 and 2.32.
            rotationSpeed = (minSpinSpeed + (Random.nextFloat() * maxSpinSpeed)) * speedMultiplier
        }
        paint.color = color
    }
}
