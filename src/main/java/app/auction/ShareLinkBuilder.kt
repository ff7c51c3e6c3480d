/*
 * Builds an https share link from the configured endpoint plus the auction's path and tags it with
 * fixed utm query parameters. The link is then wrapped in a chooser over a plain-text send intent.
 */
package app.auction

import android.content.Intent
import android.net.Uri
import app.auction2.Auction
import tracking.Analytics

class ShareLinkBuilder {
    val endpoint: Any?

    constructor(analytics: Analytics) {
        endpoint = analytics
    }

    constructor(endpoint: String) {
        this.endpoint = endpoint
    }

    fun buildUri(auction: Auction): Uri {
        // A blank path throws IllegalArgumentException.
        require(auction.path.isNotBlank())

        // The link needs the String constructor; an endpoint given as Analytics throws
        // ClassCastException here.
        val endpoint = this.endpoint as String
        // The path keeps only the text after the first "https:", because the scheme is set
        // separately; an endpoint without it is used whole.
        return Uri.Builder()
            .scheme("https")
            .path(endpoint.substringAfter("https:", endpoint) + auction.path)
            .appendQueryParameter("utm_source", "appshare")
            .appendQueryParameter("utm_medium", "social_unpaid")
            .appendQueryParameter("utm_campaign", "appshare")
            .build()
    }

    /** A send intent sharing the auction's link as plain text; a blank path throws as in [buildUri]. */
    fun buildShareIntent(auction: Auction): Intent {
        val sendIntent = Intent(Intent.ACTION_SEND)
            .putExtra(Intent.EXTRA_TEXT, buildUri(auction).toString())
            .setType("text/plain")
        // Passing a null title leaves the chooser with its default title.
        return Intent.createChooser(sendIntent, null)
    }
}
