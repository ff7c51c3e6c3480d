/*
 * Applies an enabled or disabled state to the home page auction keyed by lotId. It does this by
 * passing an AuctionEnabledCopier to HomePage.updateAuction.
 */
package nl.brasario.auctionplatform.features.home.usecase

import nl.brasario.auctionplatform.features.home.model.HomePage
import nl.brasario.auctionplatform.features.home.model.updateAuction

internal object AuctionEnabledUpdater : (Boolean, String, HomePage) -> HomePage {
    override fun invoke(enabled: Boolean, lotId: String, homePage: HomePage): HomePage {
        return homePage.updateAuction(lotId, AuctionEnabledCopier(enabled))
    }
}
