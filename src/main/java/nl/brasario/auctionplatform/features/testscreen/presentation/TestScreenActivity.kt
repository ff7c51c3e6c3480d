/*
 * Hosts the test screen: it manages its dagger component by hand, inflates the layout, loads a
 * logo image and ties the toolbar to the nav host fragment's graph. The component manager is
 * created lazily and shared by generatedComponent and the saved-state setup. onCreate must call
 * injectIfNeeded first, because that helper runs the superclass onCreate and captures the
 * creation-extras holder, which onDestroy clears.
 */
package nl.brasario.auctionplatform.features.testscreen.presentation

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController
import coil.load
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManager
import crashreporting.CrashReporter
import dagger.hilt.EntryPoints
import app.di.FeatureComponent
import app.holder3.TaggedHolder
import javax.inject.Inject
import app.ui2.ActivityCallback
import dagger.hilt.android.internal.managers.ActivityComponentManager
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.core.HammerActivity
import nl.brasario.auctionplatform.databinding.TestScreenActivityBinding
import ui.finishScreen
import app.viewmodel.ViewModelFactory2
import components.ViewModelKeysEntryPoint

class TestScreenActivity : HammerActivity(), GeneratedComponentManager<Any> {

    /**
     * Volatile so the unlocked null check in componentManager sees a manager published by another
     * thread.
     */
    @Volatile
    private var componentManager: ActivityComponentManager? = null

    private val componentLock = Object()
    internal var injected = false

    private var creationExtrasHolder: SavedStateHandleHolder? = null

    @Inject
    internal lateinit var crashReporter: CrashReporter

    init {
        addOnContextAvailableListener(ActivityCallback(this, 1))
    }

    override fun generatedComponent(): Any {
        return componentManager().generatedComponent()
    }

    /**
     * Routes finish requests through finishScreen.
     */
    override fun finish() {
        finishScreen()
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory get() {
        // The platform factory is kept as the delegate and passed to ViewModelFactory2 alongside
        // the feature component's screen map.
        val delegate = super.defaultViewModelProviderFactory
        val component = EntryPoints.get(this, ViewModelKeysEntryPoint::class.java) as FeatureComponent
        return ViewModelFactory2(
            component.buildScreenMap(),
            delegate,
            TaggedHolder(9, component.appModule, component.providerModule, false)
        )
    }

    override fun onNavigationError(e: IllegalArgumentException) {
        crashReporter.report(e)
    }

    /**
     * Double-checked locking: the second null check inside the lock stops two threads from each
     * building a manager.
     */
    private fun componentManager(): ActivityComponentManager {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = ActivityComponentManager(this)
                }
            }
        }
        return componentManager!!
    }

    private fun injectIfNeeded(bundle: Bundle?) {
        // The superclass onCreate runs here, so onCreate must not call it again.
        super.onCreate(bundle)
        if (application is GeneratedComponentManager<*>) {
            creationExtrasHolder = componentManager().savedStateHandleHolder.apply {
                // Extras are set only when the holder reports itself invalid, so a valid holder
                // keeps its existing extras.
                if (isInvalid) {
                    setExtras(defaultViewModelCreationExtras)
                }
            }
        }
    }

    override fun onCreate(bundle: Bundle?) {
        injectIfNeeded(bundle)

        val binding = TestScreenActivityBinding.inflate(layoutInflater)

        setContentView(binding.root)

        binding.logo.load("https://media2.giphy.com/media/BW51OCstarPBm/giphy.gif")
        setSupportActionBar(binding.toolbar)

        binding.toolbar.setNavigationOnClickListener {
            findNavController(R.id.nav_host_fragment).navigateUp()
        }

        val navController = findNavController(R.id.nav_host_fragment)
        // Built from the graph, so its start destination counts as top level and the up arrow
        // appears only below it.
        val appBarConfiguration = AppBarConfiguration(navController.graph)
        setupActionBarWithNavController(navController, appBarConfiguration)
    }

    override fun onDestroy() {
        super.onDestroy()
        creationExtrasHolder?.clear()
    }
}
