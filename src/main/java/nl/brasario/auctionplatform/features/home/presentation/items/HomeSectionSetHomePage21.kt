package nl.brasario.auctionplatform.features.home.presentation.items

import com.brasario.domain.review.model.ReviewInvitation

/**
 * Forwards a banner click for this invitation to the controller.
 */
class HomeSectionSetHomePage21(
    private val controller: HomeSection,
    private val invitation: ReviewInvitation,
) : () -> Unit {
    override fun invoke() {

        controller.onSiteWideBannerClicked(invitation)

    }
}
