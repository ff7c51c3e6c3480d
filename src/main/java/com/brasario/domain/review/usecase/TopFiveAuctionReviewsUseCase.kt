/*
 * Loads the first page of up to five product reviews for an auction, filtered by the given
 * category's id and the ids from its flatten(), and returns them oldest first.
 */
package com.brasario.domain.review.usecase

import com.brasario.datalayer.review.repository.DefaultReviewRepository
import com.brasario.domain.review.model.CustomerReview
import com.brasario.models.auction.category.Category

public class TopFiveAuctionReviewsUseCase(
    private val reviewRepository: DefaultReviewRepository,
) {
    public suspend operator fun invoke(
        auctionId: String,
        category: Category?,
    ): List<CustomerReview> {
        val categoryIds = category?.let { it.flatten().map(Category::id) + it.id }.orEmpty()
        // A null category yields no ids, so the repository is never called.
        if (categoryIds.isEmpty()) {
            return emptyList()
        }

        val page = reviewRepository.getProductReviews(
            archiveId = auctionId,
            page = 1,
            pageSize = 5,
            filters = categoryIds,
        )

        return page.data.sortedBy { it.createdAt }
    }
}
