package persistence

import android.app.Application
import app.tealium.Storage

/** The local store of the application (the shrinker's merged name); StorageFactory keeps one [instance]. */
class LocationViewModel(val application: Application) : Storage {
    companion object {
        @Volatile
        @JvmField
        var instance: LocationViewModel? = null
    }
}
