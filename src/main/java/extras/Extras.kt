package extras

/** Values stored under [ExtrasKey]s; [get] reads the value of a key, or null when it has none. */
open class Extras {
    internal val values: MutableMap<ExtrasKey<*>, Any> = LinkedHashMap()

    open operator fun <T : Any> get(key: ExtrasKey<T>): T? {
        @Suppress("UNCHECKED_CAST")
        return values[key] as T?
    }
}
