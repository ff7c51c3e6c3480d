package deeplinkhandler

import nl.brasario.auctionplatform.core.deeplinks.Deeplink

/** Implemented by the activity that opens the screen a deeplink names. */
interface DeeplinkHandler {
    fun handleDeeplink(deeplink: Deeplink)
}
