package persistence

import android.content.Context
import app.tealium.Storage
import config.PersistenceConfig

/** The shared store (the shrinker's merged name), made from the application's persistence settings; StorageFactory keeps one [instance]. */
class AddressViewModel(
    val context: Context,
    val config: PersistenceConfig,
) : Storage {
    companion object {
        @Volatile
        @JvmField
        var instance: AddressViewModel? = null
    }
}
