package nl.brasario.auctionplatform.features.phoneverify.usecase

/**
 * What the backend answered to a verification code: accepted, wrong, not received (the user is
 * told to ask for a new one) or blocked.
 */
enum class VerifyPhoneResult {
    SUCCESS,
    FAIL,
    SHOW_RESEND_MESSAGE,
    BLOCKED,
}
