package nl.brasario.auctionplatform.features.home.presentation

import com.brasario.datalayer.review.repository.DefaultReviewRepository
import com.brasario.domain.review.model.ReviewInvitation
import com.google.android.gms.internal.measurement.C1_2
import nl.brasario.auctionplatform.util.ServerTimeProvider
import java.util.concurrent.TimeUnit

class DismissReviewInvitationAction(
    private val viewModel: HomeViewModel,
    private val invitation: ReviewInvitation,
) {
    suspend fun run() {
        val reviewInvitationUseCase: C1_2 = viewModel.reviewInvitationUseCase
        val productId = invitation.erpProductId
        // Server time is used, so the expiry does not depend on the device clock.
        val now = (reviewInvitationUseCase.c as ServerTimeProvider).now().time
        // With the 7-day constant, expiry is now plus 604,800,000 ms, stored against this product
        // id.
        val expiry = now + TimeUnit.DAYS.toMillis(REVIEW_DISMISSAL_DAYS)
        (reviewInvitationUseCase.b as DefaultReviewRepository).dataSource.saveDismissal(productId, expiry)
    }

    companion object {
        // Days added to the current time when storing a dismissal
        private const val REVIEW_DISMISSAL_DAYS = 7L
    }
}
