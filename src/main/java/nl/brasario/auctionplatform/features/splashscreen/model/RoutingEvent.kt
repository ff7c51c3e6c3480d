/*
 * Carries the deeplink, possibly null, that RoutingActivity puts on the MainActivity intent.
 */
package nl.brasario.auctionplatform.features.splashscreen.model

import nl.brasario.auctionplatform.core.deeplinks.Deeplink

data class RoutingEvent(
    val deeplink: Deeplink?,
)
