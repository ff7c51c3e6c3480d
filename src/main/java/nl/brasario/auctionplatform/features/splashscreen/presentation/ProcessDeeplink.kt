/*
 * Turns a URI into a deeplink through the router and publishes it as a one-shot routing event; a
 * category-path deeplink is first converted into a category deeplink.
 */
package nl.brasario.auctionplatform.features.splashscreen.presentation

import android.net.Uri
import events.ActionState
import nl.brasario.auctionplatform.features.splashscreen.model.RoutingEvent
import nl.brasario.auctionplatform.routing.CategoryPathDeeplink

suspend fun RoutingViewModel.processDeeplink(uri: Uri?) {
    var matchedDeeplink = router.toDeeplink(uri)
    if (matchedDeeplink is CategoryPathDeeplink) {
        matchedDeeplink = router.categoryPathToCategoryDeeplink(matchedDeeplink)
    }
    navigationState.setValue(ActionState(RoutingEvent(matchedDeeplink)))
}
