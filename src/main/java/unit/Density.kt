package unit

/** Compose's screen density as the app's corner sizes (`app/ui/shape`) see it: converts dp to pixels. */
interface Density {
    /** Pixels per dp on this screen. */
    val density: Float

    /** [dp] in pixels on this screen. */
    fun toPx(dp: Float): Float = dp * density
}
