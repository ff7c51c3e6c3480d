package persistence

import app.tealium.Storage

/** Storage held only in memory; StorageFactory keeps one [instance]. */
class InMemoryStorage : Storage {
    companion object {
        @Volatile
        @JvmField
        var instance: InMemoryStorage? = null
    }
}
