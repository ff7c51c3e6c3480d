package nl.brasario.auctionplatform.uibinding

/**
 * The kinds of haptic feedback the app gives: a light tick ([SOFT]), a confirmation ([SUCCESS])
 * and a rejection ([ERROR]).
 */
enum class VibrationType {
    SOFT,
    SUCCESS,
    ERROR,
}
