package com.brasario.domain.review.usecase

import com.brasario.datalayer.review.repository.DefaultReviewRepository
import com.brasario.domain.review.model.ReviewInvitation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import time.TimeProvider

/**
 * The review invitation for the home page, or null when there is none or the customer dismissed
 * it. serverTimeProvider dates the dismissals (see the home page's dismiss action).
 */
class GetReviewInvitationUseCase(
    val repository: DefaultReviewRepository,
    val serverTimeProvider: TimeProvider,
) {
    /**
     * With enabled false a single null is emitted and no request is made.
     */
    operator fun invoke(orderId: String? = null, enabled: Boolean = true): Flow<ReviewInvitation?> = flow {
        transformReviewInvitation(repository, orderId, enabled)
    }
}
