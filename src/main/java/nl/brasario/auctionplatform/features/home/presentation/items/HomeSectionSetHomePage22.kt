package nl.brasario.auctionplatform.features.home.presentation.items

import com.brasario.domain.review.model.ReviewInvitation

/**
 * Forwards the dismissal of this review invitation to the controller.
 */
class HomeSectionSetHomePage22(
    private val controller: HomeSection,
    private val invitation: ReviewInvitation,
) : () -> Unit {
    override fun invoke() {

        controller.onReviewInvitationDismissed(invitation)

    }
}
