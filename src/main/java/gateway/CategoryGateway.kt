package gateway

/**
 * Gives the splash screen's settings calls the app's settings storage; the dependency wiring sets
 * [store] right after construction, and readers cast it to the storage type they use.
 */
class CategoryGateway {
    var store: Any? = null
}
