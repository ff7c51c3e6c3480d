package bits

/** Hashes a colour packed into one long, as its long does. */
object ColorHasher {
    /** The upper and lower 32 bits of [color] xor-ed together. */
    @JvmStatic
    fun hash(color: Long): Int = color.hashCode()
}
