/*
 * Configures and launches one confetti emitter on a KonfettiView. Colours, sizes, shapes and
 * speeds are set first through the properties and setters. start then builds the emitter from both
 * generators, gravity, the current arrays and the two configs. Finally it adds this controller to
 * the view's a and invalidates the view.
 */
package konfetti.particles

import android.graphics.Color
import java.util.Random
import konfetti.emission.EmissionConfig
import konfetti.models.ParticleConfig
import konfetti.models.ParticleShape
import konfetti.models.ParticleSize
import konfetti.models.Shapes
import konfetti.models.Vector2D
import konfetti.modules.PositionGenerator
import konfetti.modules.VelocityGenerator
import nl.dionsegijn.konfetti.KonfettiView
import nl.dionsegijn.konfetti.emitters.a_2

internal class KonfettiEmitterController(val view: KonfettiView) {
    var emitter: a_2? = null
    val positionGenerator: PositionGenerator
    val velocityGenerator: VelocityGenerator

    init {
        // Both generators share one random source.
        val random = Random()
        positionGenerator = PositionGenerator(random)
        velocityGenerator = VelocityGenerator(random)
    }

    var colors: IntArray = intArrayOf(Color.RED)
    var sizes: Array<ParticleSize> = arrayOf(ParticleSize(16))
    var shapes: Array<ParticleShape> = arrayOf(Shapes.DEFAULT)

    val emitterConfig = ParticleConfig().apply {
        isFadeOutEnabled = false
        lifetime = 2000
        isFadeInEnabled = true
        isRotationEnabled = true
        timeBetweenSpawns = 0
        rainbowEnabled = true
    }

    val gravity = Vector2D(0f, 0.01f)

    fun setShapes(vararg shapes: ParticleShape) {
        // toTypedArray builds a new array, so later changes to the caller's array don't reach the
        // stored shapes; setSizes below works the same way.
        this.shapes = shapes.mapNotNull { it }.toTypedArray()
    }

    fun setSizes(vararg sizes: ParticleSize) {
        this.sizes = sizes.mapNotNull { it }.toTypedArray()
    }
    fun setSpeed() {
        velocityGenerator.speed = 0.5f
    }

    fun setSpeedRange() {
        // The takeIf guards turn a negative value into 0, and the constants 0.4 and 0.5 pass
        // through unchanged.
        velocityGenerator.minSpeed =  0.4f.takeIf { it >= 0F } ?: 0F
        velocityGenerator.maxSpeed =  0.5f.takeIf { it >= 0F } ?: 0F

    }

    fun start() {
        val emitConfig = EmissionConfig().apply {
            maxParticles = -1
            emittingTime = -2
            // 1 / 20 gives a spacing of 0.05 between spawns.
            timeBetweenSpawns = 1f / 20.toFloat()
        }
        emitter = a_2(
            positionGenerator,
            velocityGenerator,
            gravity,
            sizes,
            shapes,
            colors,
            emitterConfig,
            emitConfig
        )
        view.a.add(this)
        view.invalidate()
    }
}
