package com.brasario.datalayer.review.repository

import app.paging.Page
import com.brasario.domain.review.model.CustomerReview
import com.brasario.domain.review.model.ReviewInvitation

/**
 * The customer reviews of products and the review invitations. Account scoped: clear forgets
 * what was stored for the customer on logout.
 */
interface ReviewRepository : accountscope.ReviewRepository {

    override suspend fun clear()

    suspend fun getProductReviews(
        archiveId: String,
        page: Int,
        pageSize: Int,
        filters: Collection<String>
    ): Page<CustomerReview>

    suspend fun getReviewInvitation(orderId: String?, pageType: String): ReviewInvitation?
}
