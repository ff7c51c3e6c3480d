package nl.brasario.auctionplatform.features.home.presentation.items

import com.brasario.domain.review.model.ReviewInvitation

/**
 * Forwards a click on this review invitation to the controller.
 */
class HomeSectionSetHomePage21(
    private val controller: HomeSection,
    private val invitation: ReviewInvitation,
) : () -> Unit {
    override fun invoke() {

        controller.onReviewInvitationClicked(invitation)

    }
}
