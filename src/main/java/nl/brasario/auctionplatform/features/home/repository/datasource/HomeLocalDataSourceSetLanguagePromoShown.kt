package nl.brasario.auctionplatform.features.home.repository.datasource

import app.auction2.AuctionFlag

/**
 * Always yields AuctionFlag(true); nothing here depends on input.
 */
suspend fun setLanguagePromoShown() = AuctionFlag(true)
