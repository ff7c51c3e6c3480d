package app.events

/**
 * Something that happened to a lot, as the lot's socket room tells it: a new bid, the auction's
 * close and the like.
 */
interface AuctionEvent
