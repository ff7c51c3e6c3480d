/*
 * Hands out Storage implementations chosen by kind: 0 builds a fresh ApplicationStorage from the
 * context's application and data layer on every call, 1 and 2 return lazily created shared stores,
 * and any other value returns one InMemoryStorage. Each shared instance is created with
 * double-checked locking. The static instance is first read without a lock, then re-checked inside
 * synchronized(this) before being constructed and published.
 */
package persistence

import config.PersistenceConfig
import app.tealium.Storage
import app.tealium.TealiumContext

/**
 * Creates Storage instances, keeping all but the application storage as singletons
 */
class StorageFactory(val kind: Int) {
    fun create(context: TealiumContext): Storage {
        return when (kind) {
            0 -> ApplicationStorage(
                context.config.application,
                context.dataLayer
            )
            1 -> getOrCreateSharedStore(context)
            2 -> getOrCreateLocalStore(context)
            else -> InMemoryStorage.instance ?: synchronized(this) {
                InMemoryStorage.instance ?: InMemoryStorage().also { InMemoryStorage.instance = it }
            }
        }
    }

    private fun getOrCreateSharedStore(context: TealiumContext): Storage {
        AddressViewModel.instance?.let { return it }
        return synchronized(this) {
            // Re-checked under the lock because another thread may have stored an instance after
            // the unlocked read returned null.
            AddressViewModel.instance ?: AddressViewModel(
                context.config.application.applicationContext,
                PersistenceConfig.fromApplication(context.config.application)
            ).also { AddressViewModel.instance = it }
        }
    }

    private fun getOrCreateLocalStore(context: TealiumContext): Storage {
        LocationViewModel.instance?.let { return it }
        return synchronized(this) {
            LocationViewModel.instance ?: LocationViewModel(
                context.config.application
            ).also { LocationViewModel.instance = it }
        }
    }
}
