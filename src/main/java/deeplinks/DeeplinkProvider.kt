package deeplinks

import java.util.concurrent.CopyOnWriteArraySet
import nl.brasario.auctionplatform.core.deeplinks.Deeplink
import nl.brasario.auctionplatform.features.main.MainViewModel

/**
 * One per app. Holds a deeplink that arrived while no main screen was there to handle it; the next
 * MainViewModel takes it on creation. The view models that are alive register in listeners.
 */
class DeeplinkProvider {
    var deeplink: Deeplink? = null

    val listeners: MutableSet<MainViewModel> = CopyOnWriteArraySet()
}
