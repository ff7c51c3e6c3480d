package nl.brasario.auctionplatform.features.home.repository.datasource

import app.auction2.AuctionFlag

/**
 * Always yields AuctionFlag(true); nothing here depends on input.
 */
suspend fun setLanguagePromoShown() = AuctionFlag(true)

/**
 * The data store transform of HomeLocalDataSource.setLanguagePromoShown: the stored flag is
 * replaced by setLanguagePromoShown's, whatever it was.
 */
val markLanguagePromoShown: suspend (AuctionFlag) -> AuctionFlag = { setLanguagePromoShown() }
