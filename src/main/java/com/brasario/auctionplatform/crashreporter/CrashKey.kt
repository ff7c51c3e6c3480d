package com.brasario.auctionplatform.crashreporter

/**
 * Custom keys attached to crash reports, so a report shows the screen and the auction or message
 * the user was on. The Crashlytics key is the lower-case constant name.
 */
enum class CrashKey {
    SCREEN,
    ERP_PRODUCT_ID,
    PRODUCT_ID,
    MESSAGE_ID,
    CAMPAIGN_INFO;

    val key: String get() = name.lowercase()
}
