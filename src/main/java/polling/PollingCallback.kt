package polling

/**
 * Run by the transport once a polling write has been sent.
 */
typealias PollingCallback = Runnable
