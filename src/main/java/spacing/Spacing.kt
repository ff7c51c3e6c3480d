package spacing

import androidx.annotation.DimenRes

/**
 * Space around or inside a list row, one dimension resource per side; a null side gets no space.
 */
data class Spacing(
    @DimenRes val top: Int? = null,
    @DimenRes val bottom: Int? = null,
    @DimenRes val start: Int? = null,
    @DimenRes val end: Int? = null,
)
