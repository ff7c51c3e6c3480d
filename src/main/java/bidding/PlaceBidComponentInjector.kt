package bidding

import dagger.hilt.android.components.ViewComponent

/**
 * What the bid panel casts its generated component to: the view component, from which it reaches
 * the app-wide bindings.
 */
typealias PlaceBidComponentInjector = ViewComponent
