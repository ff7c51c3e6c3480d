package config

import android.app.Application
import android.content.Context

/** Where the shared store keeps its data: the application's context. */
class PersistenceConfig(val context: Context) {
    companion object {
        @JvmStatic
        fun fromApplication(application: Application): PersistenceConfig =
            PersistenceConfig(application.applicationContext)
    }
}
