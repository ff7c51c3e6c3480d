package display

/** One side of a [Size]: a number of pixels ([PixelDimension]) or [SizeUnit], a side with no set length. */
sealed interface Dimension

/** A side of [px] pixels. */
data class PixelDimension(val px: Int) : Dimension

/** A side with no set length; [Size.ZERO] has it on both sides. */
data object SizeUnit : Dimension
