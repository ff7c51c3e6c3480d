/*
 * Fetches product reviews and review invitations from the review API and maps the responses into
 * domain models, while clearing and invitation visibility are delegated to the local data source.
 * Review pages are converted review by review, and each image is reduced to a full-size URL and a
 * thumbnail URL chosen from its variants. A missing response body yields an empty page or a null
 * invitation rather than an error.
 */
package com.brasario.datalayer.review.repository

import app.paging.Page
import com.brasario.datalayer.review.api.ReviewApiService
import com.brasario.datalayer.review.storage.ReviewLocalDataSource
import com.brasario.domain.review.model.CustomerReview
import com.brasario.domain.review.model.ReviewInvitation
import com.brasario.models.common.ImageThumbnailPair
import com.brasario.models.common.Video
import com.brasario.models.common.api.toCdnImage
import kotlinx.coroutines.flow.Flow

class DefaultReviewRepository(
    private val reviewApi: ReviewApiService,
    val dataSource: ReviewLocalDataSource
) : ReviewRepository {
    override suspend fun clear() {
        dataSource.clear()
    }

    override suspend fun getProductReviews(
        archiveId: String,
        page: Int,
        pageSize: Int,
        filters: Collection<String>
    ): Page<CustomerReview> {
        val response = reviewApi.getReviews(
            archiveId,
            filters,
            pageSize,
            page
        )
        // With no data, the returned page echoes the requested page and size, has null total pages
        // and holds no reviews.
        val data = response.data ?: return Page(page, pageSize, null, emptyList())

        val meta = data.meta
        val reviews = data.reviews.map { review ->
            val images = review.images.mapNotNull {
                val originalImage = it.variants.firstOrNull { variant -> variant.width == "original" }
                // The thumbnail is the variant whose width holds the smallest first run of digits,
                // and widths without digits rank as Int.MAX_VALUE; for widths "original", "640w"
                // and "120w" the "120w" variant wins.
                val smallestVariant = it.variants.minByOrNull { variant ->
                    "\\d+".toRegex().find(variant.width)?.value?.toInt() ?: Int.MAX_VALUE
                }

                // The full image prefers the variant whose width is "original" and otherwise takes
                // the first variant; an image with no variants yields null and is dropped by
                // mapNotNull.
                if (originalImage != null) {
                    ImageThumbnailPair(originalImage.url, smallestVariant?.url)
                } else {
                    it.variants.firstOrNull()?.let { image ->
                        ImageThumbnailPair(image.url, smallestVariant?.url)
                    }
                }
            }
            val videos = review.videos.map { Video(thumbnailPath = it.thumbnail, path = it.url) }

            CustomerReview(
                id = review.id,
                customerName = review.customerName,
                createdAt = review.createdAt,
                stars = review.stars,
                comment = review.comment,
                images = images,
                videos = videos
            )
        }

        // Paging numbers come from the server's meta, not from the requested page and pageSize.
        return Page(
            pageNumber = meta.currentPage,
            pageSize = meta.pageSize,
            totalPages = meta.totalPages,
            data = reviews
        )
    }

    override suspend fun getReviewInvitation(orderId: String?, pageType: String): ReviewInvitation? {
        // Without an order id, asks for the latest invitation for the page type alone.
        val response = orderId?.let {
            reviewApi.getReviewInvitation(pageType = pageType, orderId = it)
        } ?: reviewApi.getReviewInvitation(pageType = pageType)

        return response.data?.let {
            val cdnImage = it.images.toCdnImage()
            ReviewInvitation(
                reviewUrl = it.reviewUrl,
                image = cdnImage,
                erpProductId = it.erpProductId,
                title = it.title
            )
        }
    }

    /**
     * Emits whether the invitation for erpProductId may be shown, again on every change of the
     * stored dismissals.
     */
    fun observeReviewInvitationEvents(erpProductId: String): Flow<Boolean> =
        dataSource.isInvitationEnabled(erpProductId)
}
