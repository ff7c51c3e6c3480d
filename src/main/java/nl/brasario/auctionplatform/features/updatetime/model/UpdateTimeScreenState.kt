/*
 * States the update-time screen renders; HEALTHY makes it navigate away.
 */
package nl.brasario.auctionplatform.features.updatetime.model

enum class UpdateTimeScreenState {
    INITIAL, LOADING, HEALTHY,
}
