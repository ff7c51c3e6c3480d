package typecache

import java.util.concurrent.ConcurrentHashMap

/**
 * One [ClassCacheEntry] per class, made on first use and kept for the life of the cache.
 */
class ClassCache {
    private val entries = ConcurrentHashMap<Class<*>, ClassCacheEntry>()

    fun get(type: Class<*>): ClassCacheEntry = entries.getOrPut(type) { ClassCacheEntry() }
}
