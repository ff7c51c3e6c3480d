package app.auction

/**
 * What the auction detail's countdown bar shows; [VisibleCountdown] while it counts down.
 */
sealed class ProgressState
