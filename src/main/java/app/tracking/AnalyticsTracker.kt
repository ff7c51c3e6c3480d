/*
 * Sends screen, search and lot-click data to Analytics. Screen and search details are set as extra
 * page data, while a lot click is sent as a ProductClickEvent. Both public constructors keep only
 * the Analytics instance.
 */
package app.tracking

import app.analytics.ProductClickEvent
import app.auction2.Auction
import app.tealium.ModuleConfig
import nl.brasario.auctionplatform.features.main.model.AnalyticsScreen
import tracking.Analytics

class AnalyticsTracker private constructor(val analytics: Analytics) {

    // Every variant is set up the same way.
    constructor(analytics: Analytics, variant: Int) : this(analytics)

    /**
     * config is unused here, just as variant is in the other constructor.
     */
    constructor(analytics: Analytics, config: ModuleConfig) : this(analytics)

    fun trackScreen(screen: AnalyticsScreen?) {
        val pageTitle = screen?.screenName ?: "unknown"
        // Without a screen or its screenUrl, the path is built from the title, so a null screen
        // gives /native_app/unknown.
        val pageUrl = screen?.screenUrl ?: "/native_app/${pageTitle}"
        val pageType = screen?.screenType ?: "unknown"
        val properties = mapOf(
            "app_page_title" to pageTitle,
            "app_pagepath" to pageUrl,
            "page_type" to pageType,
        )
        analytics.setExtraData(properties)
    }

    fun trackAuctionClick(
        auction: Auction,
        listing: List<Auction>?,
        list: String?,
        productClickSource: String
    ) {
        // Zero-based index of the first equal auction, so the third entry gives 2. A missing
        // auction or a null listing gives null.
        val position = listing?.indexOfFirst { it == auction }?.let { if (it == -1) null else it }
        analytics.track(
            ProductClickEvent(
                auction.productInformation,
                auction.lotId,
                productClickSource,
                list,
                list,
                position
            )
        )
    }

    /** The page parameters of a search's results: the term, how many lots it found, the page shown and its path. */
    fun trackSearchResults(screen: AnalyticsScreen, query: String, totalResults: Int, page: String, path: String) {
        // Unlike trackScreen, there are no fallbacks here, and the path comes from the caller
        // rather than from screen.
        analytics.setExtraData(
            mapOf(
                "app_page_title" to screen.screenName,
                "app_pagepath" to path,
                "page_type" to screen.screenType,
                "search_term" to query,
                "search_results" to totalResults,
                "search_page" to page,
            )
        )
    }
}
