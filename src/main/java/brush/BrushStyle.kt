/*
 * Holds a brush-based text foreground: its colour is always unspecified, and the brush and alpha
 * decide its equality, hash and text form.
 */
package brush

import colorspace.Color
import colorspace.ShaderBrush

internal class BrushStyle(override val brush: ShaderBrush, override val alpha: Float) : TextForegroundStyle {
    override val color: Color get() = Color.Unspecified

    override fun merge(other: TextForegroundStyle) = super.merge(other)

    // Falls back to the given style only when this one is unspecified
    override fun resolve(block: () -> TextForegroundStyle) = if (this != UnspecifiedStyle) this else block()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BrushStyle) return false

        if (brush != other.brush) return false
        // Float.compareTo counts two NaN alphas as equal and 0.0 and -0.0 as different, which ==
        // on Float primitives would not.
        if (alpha.compareTo(other.alpha) != 0) return false

        return true
    }

    override fun hashCode(): Int {
        var result = brush.hashCode()
        result = 31 * result + alpha.hashCode()
        return result
    }

    override fun toString(): String {
        return "BrushStyle(value=$brush, alpha=$alpha)"
    }


}
