/*
 * Extras seeded with a copy of another Extras' entries and read back by key with an unchecked
 * cast, so absent keys give null.
 */
package extras

public class MutableExtras(
    initialExtras: Extras = ExtrasDefaults.DEFAULT
) : Extras() {

    init {
        values.putAll(initialExtras.values)
    }

    override fun <T : Any> get(key: ExtrasKey<T>): T? {
        @Suppress("UNCHECKED_CAST")
        return values[key] as T?
    }
}
