/*
 * Declares suspending Retrofit calls for reviews. Two overloads of one GET fetch the latest review
 * invitation for a page type, and the second also sends an order id. A third call fetches one page
 * of a product's reviews.
 */
package com.brasario.datalayer.review.api

import com.brasario.datalayer.review.api.response.ReviewInvitationResponse
import com.brasario.datalayer.review.api.response.ReviewPageResponse
import com.brasario.models.common.api.HammerObjectResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface ReviewApiService {

    @GET("reviews/latestReviewInvitation")
    suspend fun getReviewInvitation(
        @Query("pageType") pageType: String
    ): HammerObjectResponse<ReviewInvitationResponse>

    @GET("reviews/latestReviewInvitation")
    suspend fun getReviewInvitation(
        @Query("pageType") pageType: String,
        @Query("orderId") orderId: String
    ): HammerObjectResponse<ReviewInvitationResponse>

    /**
     * Retrofit sends one categoryIds parameter per element, e.g. categoryIds=a&categoryIds=b, and
     * pageNumber goes out as page.
     */
    @GET("reviews")
    suspend fun getReviews(
        @Query("erpProductId") erpProductId: String,
        @Query("categoryIds") categoryIds: Collection<String>,
        @Query("pageSize") pageSize: Int,
        @Query("page") pageNumber: Int
    ): HammerObjectResponse<ReviewPageResponse>

}
