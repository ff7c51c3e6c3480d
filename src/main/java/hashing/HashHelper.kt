package hashing

import bits.ColorHasher

/** One step of a generated hashCode over packed colours. */
object HashHelper {
    /** Adds the hash of [color] to [hash] and multiplies the sum by [multiplier] (31 in the colour holders). */
    @JvmStatic
    fun combine(hash: Int, multiplier: Int, color: Long): Int = (hash + ColorHasher.hash(color)) * multiplier
}
