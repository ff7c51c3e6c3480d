/*
 * Reports an auction detail screen view by setting page properties from the first bidButtonFlow
 * value, then tracking an AuctionDetailScreenView built from its id, times and path. first()
 * suspends until a value arrives and throws if the flow ends empty.
 */
package nl.brasario.auctionplatform.features.auctiondetail.presentation

import kotlinx.coroutines.flow.first
import nl.brasario.auctionplatform.features.main.model.AnalyticsScreen
import tracking.screenview.AuctionDetailScreenView
import time.TimeUtils

internal suspend fun SingleAuctionDetailViewModel.trackAuctionDetailScreenView() {
    val tracker = this.screenViewTracker
    val auction = this.bidButtonFlow.first()
    val screen = AnalyticsScreen.AUCTION_DETAIL
    tracker.analytics.setPageProperties(
        mapOf(
            "app_page_title" to screen.screenName,
            "app_pagepath" to auction.path,
            "page_type" to screen.screenType
        )
    )

    // The .time values are divided by 1000, so start 1,000,000 and expiry 4,600,000 give 3600;
    // integer division drops any remainder.
    val expires = auction.expireTime
    val starts = auction.startTime
    // Auction duration in seconds, empty when the start time is unknown
    val duration = if (starts != null) {
        ((expires.time - starts.time) / 1000L)
            .toString()
    } else {
        ""
    }

    // auctionStatus is "0" once the expiry is past according to timeProvider, otherwise "1". isNpm
    // is true when briviLioOptions is null.
    tracker.analytics.track(
        AuctionDetailScreenView(
            auctionId = auction.lotId,
            auctionStatus = if (TimeUtils.isPast(tracker.timeProvider, expires)) "0" else "1",
            isNpm = auction.briviLioOptions == null,
            startDate = if (starts != null) {
                // A missing start time gives an empty startDate, matching the empty duration.
                tracker.dateFormat.format(starts)
            } else {
                ""
            },
            duration = duration,
            endDate = tracker.dateFormat.format(expires),
            path = auction.path,
            productInformation = auction.productInformation
        )
    )
}
