package app.auction.items

/** The empty first row of a lot's error rows, above its title (AuctionDetailsStateCollector): the lists' empty row. */
typealias PlaceholderItem = placeholder.NopeItem
