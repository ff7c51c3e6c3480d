package nl.brasario.auctionplatform.features.home.usecase

import nl.brasario.auctionplatform.features.home.model.HomePage

internal object LotIdsSelector : (HomePage) -> Collection<String?> {
    /**
     * Returns homePage.lotIds unchanged; the type allows null entries.
     */
    override fun invoke(homePage: HomePage): Collection<String?> = homePage.lotIds
}
