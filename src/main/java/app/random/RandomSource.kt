package app.random

/** A Kotlin [kotlin.random.Random] that draws its bits from the java.util.Random that [getRandom] gives. */
abstract class RandomSource : kotlin.random.Random() {
    abstract fun getRandom(): java.util.Random

    /** The upper [bitCount] bits of a random int, or 0 for no bits. */
    override fun nextBits(bitCount: Int): Int =
        getRandom().nextInt().ushr(32 - bitCount) and (-bitCount).shr(31)
}
