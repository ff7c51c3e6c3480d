package typeface

/**
 * Font styles are plain ints: 0 is normal and 1 italic.
 */
object FontStyleValue {
    const val NORMAL = 0
    const val ITALIC = 1

    @JvmStatic
    fun equalsStyle(style: Int, other: Int): Boolean = style == other
}
