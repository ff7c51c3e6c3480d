/*
 * Stores a dismissal for a review invitation's product, expiring a fixed number of days after the
 * server's current time, by reaching through the view model's use case to its repository data
 * source.
 */
package nl.brasario.auctionplatform.features.home.presentation

import com.brasario.domain.review.model.ReviewInvitation
import com.brasario.domain.review.usecase.GetReviewInvitationUseCase
import java.util.concurrent.TimeUnit

class DismissReviewInvitationAction(
    private val viewModel: HomeViewModel,
    private val invitation: ReviewInvitation,
) {
    suspend fun run() {
        val reviewInvitationUseCase: GetReviewInvitationUseCase = viewModel.reviewInvitationUseCase
        val productId = invitation.erpProductId
        val now = reviewInvitationUseCase.serverTimeProvider.now().time
        // Both values are in milliseconds, so for now = 1,000,000 the expiry is 1,000,000 +
        // 604,800,000 = 605,800,000.
        val expiry = now + TimeUnit.DAYS.toMillis(REVIEW_DISMISSAL_DAYS)
        reviewInvitationUseCase.repository.dataSource.saveDismissal(productId, expiry)
    }

    companion object {
        // Days added to the current time when storing a dismissal
        private const val REVIEW_DISMISSAL_DAYS = 7L
    }
}
