package colorspace

/** Compose's colour as the decompiled Material3 colour holders (ButtonColors, CardColors and the rest in `ui2`) see it: a colour packed into one long. */
object Color {
    /** Whether two packed colours are the same colour: their longs are equal. */
    @JvmStatic
    fun colorEquals(color: Long, other: Long): Boolean = color == other
}
