package nl.brasario.auctionplatform

import android.app.Application
import app.holder.TypedHolder
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/**
 * The application: it owns the app's dependency root ([app.di.AppComponent]), built on first use, which the
 * activities, fragments and view models reach through it.
 */
class AuctionPlatformApp : Application(), GeneratedComponentManager<Any> {
    private val componentManager = ApplicationComponentManager { TypedHolder(COMPONENT_SUPPLIER, this).createDependencies() }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    private companion object {
        /** The role in which a [TypedHolder] holds the application and builds its component. */
        const val COMPONENT_SUPPLIER = 2
    }
}
