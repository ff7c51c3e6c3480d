package nl.brasario.auctionplatform

import android.app.Application
import app.holder.TypedHolder
import coil.ImageLoader
import coil.ImageLoaderFactory
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import nl.brasario.auctionplatform.coil.CoilModule

/**
 * The application: it owns the app's dependency root ([app.di.AppComponent]), built on first use, which the
 * activities, fragments and view models reach through it. It also makes the app's one Coil image loader
 * ([CoilModule]), which Coil's singleton and [app.imageloader2.ImageLoaderProvider] both take from it.
 */
class AuctionPlatformApp : Application(), GeneratedComponentManager<Any>, ImageLoaderFactory {
    private val componentManager = ApplicationComponentManager { TypedHolder(COMPONENT_SUPPLIER, this).createDependencies() }

    /** Made once: two loaders would keep two disk caches in one folder. */
    private val coilImageLoader by lazy { CoilModule.provideImageLoader(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun newImageLoader(): ImageLoader = coilImageLoader

    private companion object {
        /** The role in which a [TypedHolder] holds the application and builds its component. */
        const val COMPONENT_SUPPLIER = 2
    }
}
