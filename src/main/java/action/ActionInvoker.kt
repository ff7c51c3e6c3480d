package action

/** A listener handed the action of a click, such as a detail page's [app.auction.items.DetailPageAction]. */
typealias ActionInvoker = actions.ValueInvoker
