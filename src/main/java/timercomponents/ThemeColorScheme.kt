package timercomponents

import androidx.annotation.ColorInt

/** Colours of an auction with a theme: the theme's [indicator] colour on the given [track]. */
class ThemeColorScheme(
    @ColorInt private val indicator: Int,
    @ColorInt private val track: Int,
) : TimerColorScheme {
    override fun indicatorColor(): Int = indicator

    override fun trackColor(): Int = track
}
