package app.util3

import java.util.LinkedHashMap
import java.util.LinkedHashSet

class CloseableRegistry {
    @JvmField val closeables = LinkedHashSet<AutoCloseable>()
    @JvmField val map = LinkedHashMap<Any, Any>()
    @JvmField val lock = ReentrantLockHolder()
    @Volatile @JvmField var closed = false

    companion object{
        @JvmStatic
        fun closeQuietly(closeable : AutoCloseable?){
            // A null closeable is skipped; any Exception from close is rethrown wrapped in
            // RuntimeException.
            try{
                closeable?.close()
            }catch (e : Exception){
                throw RuntimeException(e)
            }
        }
    }

    /**
     * Add an [AutoCloseable] instance to be managed by this CloseableRegistry.
     *
     * If the CloseableRegistry has already been closed, the [AutoCloseable] instance
     * will not be registered and instead be closed immediately.
     *
     * @param closeable AutoCloseable instance not yet managed by this CloseableRegistry.
     */
    fun addCloseable(closeable : AutoCloseable) {
        // The volatile flag is read without the lock.
        if(closed){
            closeQuietly(closeable);
            return;
        }

        // Set semantics: registering the same instance twice keeps one entry, in insertion order.
        synchronized(lock) { closeables.add(closeable); }
    }
}
