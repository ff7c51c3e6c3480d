/*
 * Maps a promo label to an SvgImage, passing filePath and then title positionally.
 */
package com.brasario.models.auction.product.api

import com.brasario.models.common.SvgImage

fun Product.PromoLabel.toSvgImage(): SvgImage {
    return SvgImage(
        filePath,
        title
    )
}
