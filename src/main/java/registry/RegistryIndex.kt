package registry

/**
 * Index of registered entries by key, in registration order.
 */
class RegistryIndex {
    val keys: MutableList<Any?> = ArrayList()
}
