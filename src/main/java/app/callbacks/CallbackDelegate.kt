package app.callbacks

/** The function an accessibility action runs; it answers whether the action was handled. */
typealias CallbackDelegate = Function<Boolean>
