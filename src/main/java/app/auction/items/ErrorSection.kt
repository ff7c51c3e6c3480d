package app.auction.items

import com.xwray.groupie.Section

/** The rows a lot's detail shows when the lot could not be loaded (AuctionDetailsStateCollector). */
class ErrorSection : Section()
