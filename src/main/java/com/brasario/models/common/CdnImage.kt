package com.brasario.models.common

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CdnImage(
    val variants: List<ImageVariant>,
    val contentDescription: String?,
    val cacheSuffix: String,
) : Parcelable {
    /**
     * Takes contentDescription first and leaves cacheSuffix empty, so positional calls differ from
     * the primary constructor.
     */
    constructor(contentDescription: String?, variants: List<ImageVariant>) : this(
        variants,
        contentDescription,
        ""
    )

    // URL of the variant with the largest pixel area, or null when there are no variants
    val largestVariantUrl: String? = variants.maxByOrNull { it.width * it.height }?.url

    /**
     * Returns a copy with the "square" suffix; this instance keeps its own suffix.
     */
    fun withSquareCache(): CdnImage = copy(cacheSuffix = "square")

    @Parcelize
    data class ImageVariant(
        val url: String,
        val width: Int,
        val height: Int,
    ) : Parcelable
}
