package nl.brasario.auctionplatform.features.account.usecase

/**
 * The provider whose token a social login sends to the backend.
 */
enum class SocialLoginType {
    GOOGLE,
    FACEBOOK,
}
