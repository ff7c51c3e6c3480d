package app.tealium

import android.app.Application
import modules.ModulesRepository

/**
 * Holds a target object; when built from a config, the target is the lifecycle event receiver
 * and an [ActivityLifecycleListener] forwarding activity events to it is registered.
 */
class TealiumInitializer {

    val target: Any

    /**
     * No lifecycle listener is registered on this path, so target stays the Application.
     */
    constructor(application: Application) {
        target = application
    }

    constructor(config: ModuleConfig,
                dispatcher: com.tealium.core.messaging.c_2,
                modulesRepository: ModulesRepository) {
        // Set before the listener is created, since the listener casts target on every resume,
        // pause and stop.
        target = dispatcher
        val activityListener = ActivityLifecycleListener(this)
        config.application.registerActivityLifecycleCallbacks(activityListener)
    }

    companion object {

        /**
         * Volatile makes a write from one thread visible to readers on other threads.
         */
        @Volatile
        var instance: TealiumInitializer? = null
    }
}
