package groups

/** The adapter of a screen's list sections (Groupie's adapter, as the list screens' base expects it). */
typealias SectionAdapter = adapters.AuctionDetailItems
