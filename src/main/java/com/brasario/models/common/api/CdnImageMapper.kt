package com.brasario.models.common.api

import com.brasario.models.common.CdnImage

/**
 * Converts a CDN [Images] object to the domain model [CdnImage].
 */
fun Images.toCdnImage(): CdnImage = CdnImage(
    defaultImage = defaultImage,
    imageVariants = variants.values.map { image ->
      CdnImage.ImageVariant(url = image.url, width = image.width, height = image.height)
    }
)

/** Converts a `Map<*, Images.Image>` to [CdnImage]. */
fun Map<*, Images.Image>.toCdnImage(): CdnImage = CdnImage(
    defaultImage = null,
    imageVariants = values.map { image ->
      CdnImage.ImageVariant(url = image.url, width = image.width, height = image.height)
    }
)
