package app.auction

import android.net.Uri
import app.auction2.Auction
import app.future.FutureWrapper
import tracking.Analytics

class ShareLinkBuilder {
    val endpoint: Any?

    constructor(futureWrapper: FutureWrapper?) {
        endpoint = futureWrapper
    }

    constructor(analytics: Analytics) {
        endpoint = analytics
    }

    constructor(endpoint: String) {
        this.endpoint = endpoint
    }

    fun buildUri(auction: Auction): Uri {
        // A blank path throws IllegalArgumentException.
        require(auction.path.isNotBlank())

        // Only an instance built from a String endpoint can build links; the other constructors
        // make this cast fail.
        val endpoint = this.endpoint as String
        return Uri.Builder()
            .scheme("https")
            .path(endpoint.substringAfter("https:", endpoint) + auction.path)
            .appendQueryParameter("utm_source", "appshare")
            .appendQueryParameter("utm_medium", "social_unpaid")
            .appendQueryParameter("utm_campaign", "appshare")
            .build()
    }
}
