package typecache

import java.lang.ref.SoftReference

/**
 * One class's slot in [ClassCache]. The value is held softly, so the garbage collector may clear it
 * under memory pressure; it is then computed again on the next lookup.
 */
class ClassCacheEntry {
    @JvmField
    @Volatile
    var reference: SoftReference<Any?> = SoftReference(null)

    /**
     * Returns the held value, or stores and returns what [factory] makes. The lock keeps two threads
     * from computing the value at once; the value is checked again inside it.
     */
    @Synchronized
    fun getOrCreate(factory: () -> Any): Any {
        reference.get()?.let { return it }
        val value = factory()
        reference = SoftReference(value)
        return value
    }
}
