package nl.brasario.auctionplatform

/**
 * The Airship features the app turns on once the user has answered the consent question: push,
 * the message center (inbox) and in-app automation. The values are Airship's PrivacyManager
 * feature bits.
 */
object AuctionPlatformAutopilot {
    private const val FEATURE_IN_APP_AUTOMATION = 1
    private const val FEATURE_MESSAGE_CENTER = 2
    private const val FEATURE_PUSH = 4

    @JvmField
    val ENABLED_FEATURES = intArrayOf(FEATURE_PUSH, FEATURE_MESSAGE_CENTER, FEATURE_IN_APP_AUTOMATION)

    val uaFeatures: IntArray
        get() = ENABLED_FEATURES
}
