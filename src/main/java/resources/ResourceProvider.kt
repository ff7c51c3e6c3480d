package resources

/**
 * Receives the events a screen reports about what it shows, such as a page change once the
 * category screen has tracked its page view. The app's wiring supplies the receiver.
 */
fun interface ResourceProvider {
    fun notify(event: Any)
}
