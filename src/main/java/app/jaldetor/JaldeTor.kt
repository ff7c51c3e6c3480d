package app.jaldetor

import com.brasario.models.common.CdnImage

/**
 * Generated equality over all three fields is what JaldeTorItem.hasSameContentAs compares.
 */
data class JaldeTor(
    val title: String,
    val image: CdnImage,
    val reviewUrl: String
)
