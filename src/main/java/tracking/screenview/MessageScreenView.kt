/*
 * Builds the analytics parameters for an inbox message detail screen.
 */
package tracking.screenview

import tracking.AnalyticsScreen

data class MessageScreenView(private val messageId: String, private val campaignInfo: String?) :
    AnalyticsScreen {

    override val trackingParameters: Map<String, Any>
        get() = mapOf(
            "app_pagepath" to buildString {
                append("/myauctions/inbox/inbox_message_detail/$messageId")
                // A non-null campaignInfo becomes the query string, so id 7 with "c=x" gives
                // ".../inbox_message_detail/7?c=x". A null adds nothing and reports campaignInfo
                // as empty.
                campaignInfo?.let { append("?$it") }
            },
            "campaignInfo" to (campaignInfo ?: ""),
        )
}
