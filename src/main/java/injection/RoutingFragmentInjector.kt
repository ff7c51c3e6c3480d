package injection

import nl.brasario.auctionplatform.features.splashscreen.presentation.RoutingFragment

/**
 * Implemented by the fragment component that [RoutingFragment] gets from its activity; the splash fragment has no
 * injected fields of its own, so there is nothing to call.
 */
interface RoutingFragmentInjector
