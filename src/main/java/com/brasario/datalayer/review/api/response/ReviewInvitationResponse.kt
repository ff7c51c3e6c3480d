/*
 * Holds a review invitation: images keyed by string, a title, the review URL and the ERP product
 * id, all non-null.
 */
package com.brasario.datalayer.review.api.response

import com.brasario.models.common.api.Images
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class ReviewInvitationResponse(
    val images: Map<String, Images.Image>,
    val title: String,
    val reviewUrl: String,
    val erpProductId: String
) {

}
