/*
 * A ProgressState case that pairs the seconds left with the ColorScheme used to show them.
 */
package app.auction

import app.style.ColorScheme

data class VisibleCountdown(val secondsRemaining: Int, val color: ColorScheme) : ProgressState() {
    override fun toString(): String = "Visible(secondsRemaining=$secondsRemaining, color=$color)"
}
