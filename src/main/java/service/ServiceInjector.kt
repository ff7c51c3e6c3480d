package service

import nl.brasario.auctionplatform.features.activebid.presentation.ActiveBidService

/** Fills the fields of the app's services that Hilt injects, from the services' component ([app.di.ApiModule]). */
interface ServiceInjector {
    fun injectActiveBidService(service: ActiveBidService)
}
