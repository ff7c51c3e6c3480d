package nl.brasario.auctionplatform.features.home.usecase

import com.brasario.domain.review.model.ReviewInvitation
import com.brasario.models.auction.banner.BannerType
import nl.brasario.auctionplatform.features.home.model.HomePage

internal suspend fun GetHomePageUseCase.combineHomePage(
    homePage: HomePage,
    bookmarks: Collection<String?>,
    invitation: ReviewInvitation?
): HomePage {
    // De tekstbanner wordt maar een keer opgehaald en daarna bewaard.
    if (!homeLoaded) {
        // An empty result leaves homeFlowState null, and since homeLoaded is still set, it is
        // never fetched again.
        homeFlowState = bannerRepository.getTextBanner(BannerType.ALL).firstOrNull()
        homeLoaded = true
    }
    // Een banner waarvan het id al in de lijst staat wordt niet getoond.
    val homeBanner = if (bookmarks.contains(homePage.homeBanner?.bannerId)) {
        null
    } else {
        homePage.homeBanner
    }

    val flowBanner = homeFlowState
    val textBanner = if (bookmarks.contains(flowBanner?.bannerId)) {
        null
    } else {
        homeFlowState
    }
    return homePage.copy(
        homeBanner = homeBanner,
        siteWideBanner = textBanner,
        reviewInvitation = invitation
    )
}
