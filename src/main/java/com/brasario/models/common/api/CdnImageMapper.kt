package com.brasario.models.common.api

import com.brasario.models.common.CdnImage

/**
 * Converts a CDN [Images] object to the domain model [CdnImage].
 */
fun Images.toCdnImage(): CdnImage = CdnImage(
    contentDescription = null,
    variants = variants.values.map { image ->
      CdnImage.ImageVariant(url = image.url, width = image.width, height = image.height)
    }
)

/** Converts a `Map<*, Images.Image>` to [CdnImage]. */
fun Map<*, Images.Image>.toCdnImage(): CdnImage = CdnImage(
    contentDescription = null,
    variants = values.map { image ->
      CdnImage.ImageVariant(url = image.url, width = image.width, height = image.height)
    }
)
