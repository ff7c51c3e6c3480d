package scale

/**
 * Packed values with a meaning of their own.
 */
object UnitSpec {
    /**
     * A scale factor that is not set: NaN in both halves, so it never equals a real factor.
     */
    const val UNSPECIFIED: Long = 0x7fc00000_7fc00000L
}
