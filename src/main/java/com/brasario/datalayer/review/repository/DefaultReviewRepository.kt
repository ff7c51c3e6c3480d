package com.brasario.datalayer.review.repository

import app.paging.Page
import com.brasario.datalayer.review.api.ReviewApiService
import com.brasario.datalayer.review.storage.ReviewLocalDataSource
import com.brasario.domain.review.model.CustomerReview
import com.brasario.domain.review.model.ReviewInvitation
import domain.ReviewRepository
import com.brasario.models.common.ImageThumbnailPair
import com.brasario.models.common.Video
import com.brasario.models.common.api.CdnImageMapper

internal class DefaultReviewRepository(
    private val reviewApi: ReviewApiService,
    private val reviewLocalDataSource: ReviewLocalDataSource
) : ReviewRepository {
    override suspend fun clear() {
        reviewLocalDataSource.clear()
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
        // With no data, returns an empty page that echoes the requested page and size, with total
        // pages unknown.
        val data = response.data ?: return Page(page, pageSize, null, emptyList())

        val meta = data.meta
        val reviews = data.reviews.map { review ->
            val images = review.images.mapNotNull {
                val originalImage = it.variants.firstOrNull { variant -> variant.width == "original" }
                // Ranks variants by the first digit run in width, so "320w" beats "1024w"; widths
                // without digits, such as "original", rank last.
                val smallestVariant = it.variants.minByOrNull { variant ->
                    "\\d+".toRegex().find(variant.width)?.value?.toInt() ?: Int.MAX_VALUE
                }

                // Uses the "original" variant as the full image, else the first variant; images
                // with no variants are dropped, and the thumbnail may be null.
                if (originalImage != null) {
                    ImageThumbnailPair(originalImage.url, smallestVariant?.url)
                } else {
                    it.variants.firstOrNull()?.let { image ->
                        ImageThumbnailPair(image.url, smallestVariant?.url)
                    }
                }
            }
            val videos = review.videos.map { Video(thumbnail = it.thumbnail, url = it.url) }

            CustomerReview(
                id = review.id,
                customerName = review.customerName,
                createdAt = review.createdAt,
                stars = review.stars,
                comment = review.comment,
                images = images,
                video = videos
            )
        }

        // Page numbers and sizes come from the server meta, not from the request arguments.
        return Page(
            page = meta.currentPage,
            pageSize = meta.pageSize,
            totalPages = meta.totalPages,
            data = reviews
        )
    }

    override suspend fun getReviewInvitation(erpCustomerId: String?, productId: String): ReviewInvitation? {
        // Falls back to the product-only invitation when the customer-specific one is missing.
        val response = erpCustomerId?.let {
            reviewApi.getReviewInvitation(productId = productId, erpCustomerId = it)
        } ?: reviewApi.getReviewInvitation(productId = productId)

        // Returns null when the response carries no data.
        return response.data?.let {
            val cdnImage = CdnImageMapper.toCdnImageFromMap(it.images)
            ReviewInvitation(
                reviewUrl = it.reviewUrl,
                image = cdnImage,
                erpProductId = it.erpProductId,
                shortDescription = it.title
            )
        }
    }
}
