package nl.brasario.auctionplatform.features.brivilio.presentation

/**
 * Steps of the direct-buy screen: the lot can be bought, the purchase is running, or it is done.
 */
enum class BriviLioStatus {
    PURCHASABLE,
    IN_PROGRESS,
    PURCHASED,
}
