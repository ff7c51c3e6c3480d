/*
 * Wraps a font weight int that is checked to lie in 1..1000; instances are ordered, equal and
 * hashed by that int alone, with shared 400 and 700 instances.
 */
package typeface

/**
 * A font weight from 1 to 1000; 400 is normal and 700 bold.
 */
class FontWeightValue(val value: Int) : Comparable<FontWeightValue> {
    init {
        // A weight of 0 or 1001 fails here with IllegalArgumentException, so every instance holds
        // an in-range value.
        require(value in 1..1000) { "Font weight can be in range [1, 1000]. Current value: $value" }
    }

    override fun compareTo(other: FontWeightValue): Int = value.compareTo(other.value)

    override fun equals(other: Any?): Boolean = other is FontWeightValue && other.value == value

    override fun hashCode(): Int = value

    override fun toString(): String = "FontWeight(weight=$value)"

    companion object {
        @JvmField
        val normal = FontWeightValue(400)

        @JvmField
        val bold = FontWeightValue(700)
    }
}
