package model

/**
 * The feature switches the server sends (system/features). When they can't be fetched every switch
 * reads as off.
 */
data class BooleanResult(
    val enableFreshDeskChat: Boolean,
    val enableShowAuctionsInYourArea: Boolean,
    val enableGamification: Boolean,
    val enableProductReviews: Boolean,
)
