package timercomponents

import androidx.annotation.ColorInt

/** Colours of the animated timer's progress indicators: the filled part and the track behind it. */
interface TimerColorScheme {
    @ColorInt
    fun indicatorColor(): Int

    @ColorInt
    fun trackColor(): Int
}
