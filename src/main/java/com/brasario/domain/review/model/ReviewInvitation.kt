/*
 * Data for one review invitation: review link, image, product id and title.
 */
package com.brasario.domain.review.model

import com.brasario.models.common.CdnImage

public data class ReviewInvitation(
    val reviewUrl: String,
    val image: CdnImage,
    val erpProductId: String,
    val title: String,
)
