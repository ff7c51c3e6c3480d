/*
 * Converts screen units using the density and font scale read from params' screenDensity. Float
 * and Int conversions divide or multiply by that density inline, while Long-based ones go through
 * StringUtils with this scope. withBlock also creates a ValueHolder carrying the given block and
 * keeps it.
 */
package app.util3

import kotlin.jvm.internal.Lambda
import text.StringUtils
import unit.ScreenDensity
import app.bridge.ValueHolder

class DensityScope : ScreenDensity {
    @JvmField var holder : ValueHolder? = null
    /**
     * Starts as EmptyDefault.INSTANCE, so density() and fontScale() read from it without a null
     * check.
     */
    @JvmField var params : Default = EmptyDefault.INSTANCE

    override fun toDp(value : Long): Float {
        return StringUtils.toDp(value, this)
    }

    override fun roundToPx(value : Float): Int {
        return StringUtils.roundToPx(this, value)
    }

    override fun toDpSize(value : Long): Long {
        return StringUtils.toDpSize(value, this)
    }

    override fun toPx(value : Long): Float {
        return StringUtils.toPx(value, this)
    }

    override fun toSp(value : Float): Long {
        // Divides by the density before StringUtils.toSp runs; with density 2.0 an input of 32
        // reaches it as 16.0.
        return StringUtils.toSp(this, toDp(value))
    }

    fun withBlock(block : Function1<*, *>): ValueHolder {
        // Replaces any earlier holder; the returned instance is the same one that is kept in
        // holder.
        val created = ValueHolder(23)
        created.block = block as Lambda<*>
        holder = created
        return created
    }

    override fun density(): Float {
        return params.screenDensity().density()
    }

    override fun toDp(value : Int): Float {
        // With density 2.0, an input of 48 becomes 24.0.
        return value / density()
    }

    override fun toDp(value : Float): Float {
        return value / density()
    }

    override fun fontScale(): Float {
        return params.screenDensity().fontScale()
    }

    override fun toSize(value : Long): Long {
        return StringUtils.toSize(value, this)
    }

    override fun toPx(value : Float): Float {
        // This is the inverse of toDp(Float): with density 2.0, an input of 24 becomes 48.0.
        return density() * value
    }
}
