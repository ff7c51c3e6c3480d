/*
 * A stateless function object that maps a home page to its lot ids, usable wherever a (HomePage)
 * -> Collection<String> is expected.
 */
package nl.brasario.auctionplatform.features.home.usecase

import nl.brasario.auctionplatform.features.home.model.HomePage

internal object LotIdsSelector : (HomePage) -> Collection<String> {
    /**
     * Returns homePage.getLotIds() unchanged.
     */
    override fun invoke(homePage: HomePage): Collection<String> = homePage.getLotIds()
}
