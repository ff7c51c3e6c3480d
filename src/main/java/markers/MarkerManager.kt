package markers

/**
 * Every marker of a map with the entry (collection) it belongs to.
 */
class MarkerManager {
    @JvmField
    val allObjects: HashMap<Any?, Any?> = HashMap()
}
