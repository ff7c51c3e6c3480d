package app.ranges

/** The range a progress value moves in, from [start] to [endInclusive]; one value gives a range of just that value. */
data class ProgressRange(val start: Float, val endInclusive: Float = start)
