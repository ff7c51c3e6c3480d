package nl.brasario.auctionplatform.features.activebid.presentation

import androidx.lifecycle.LifecycleService
import dagger.hilt.android.internal.managers.ServiceComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import service.ServiceInjector

/**
 * What Hilt generates for the @AndroidEntryPoint [ActiveBidService], whose superclass the Hilt Gradle plugin makes
 * it: the service's component from Hilt's service manager, and its fields filled once before onCreate runs.
 */
abstract class Hilt_ActiveBidService : LifecycleService(), GeneratedComponentManager<Any> {
    private val componentManager by lazy { ServiceComponentManager(this) }
    private var injected = false

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onCreate() {
        if (!injected) {
            injected = true
            (generatedComponent() as ServiceInjector).injectActiveBidService(this as ActiveBidService)
        }
        super.onCreate()
    }
}
