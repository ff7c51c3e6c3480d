package factview

import com.brasario.models.common.SvgImage

/**
 * What a fact view shows: the fact's icon and name, its value (primaryValue), the points it is
 * worth per unit when it has that (perPoint, null hides the line) and the count in the caption.
 */
data class FactViewData(
    val image: SvgImage,
    val subtitle: String,
    val perPoint: Int?,
    val primaryValue: Int,
    val captionValue: Int,
)
