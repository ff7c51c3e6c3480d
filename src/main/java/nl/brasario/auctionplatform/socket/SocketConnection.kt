package nl.brasario.auctionplatform.socket

/**
 * The app's live connection to the auction socket, on which lot and customer rooms are joined.
 */
interface SocketConnection
