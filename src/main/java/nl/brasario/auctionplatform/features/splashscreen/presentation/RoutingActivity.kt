/*
 * Shows the splash screen, injects dependencies and observes RoutingViewModel until it emits a
 * routing event, then starts MainActivity and finishes itself. onCreate installs the splash screen
 * before injectDependencies runs super.onCreate, inflates the root container and subscribes to
 * user, navigation, error, consent and loading LiveData. The splash stays up according to
 * callbacks that loadingVisible replaces. The activity component manager is created lazily under a
 * lock and shared by injection and generatedComponent.
 */
package nl.brasario.auctionplatform.features.splashscreen.presentation

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.splashscreen.SplashScreen
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.ViewModelProvider
import bindings.BindingAdapters
import callbacks.IndexedCallback
import crashreporting.CrashReporter
import app.di.AppComponent
import app.di.FeatureComponent
import components.ViewModelKeysEntryPoint
import dagger.hilt.EntryPoints
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManager
import entrypoints.ConfigurationEntryPoint
import events.ObserverWrapper
import injection.InjectionListener
import javax.inject.Inject
import nl.brasario.auctionplatform.core.HammerActivity
import nl.brasario.auctionplatform.features.main.MainActivity
import nl.brasario.auctionplatform.features.splashscreen.model.RoutingEvent
import app.holder3.TaggedHolder
import app.tracing.FragmentTraceCallbacks
import app.viewmodel.ViewModelFactory2

class RoutingActivity :
    HammerActivity(),
    GeneratedComponentManager<Any> {
    var injected: Boolean = false
    /**
     * Set in injectDependencies and cleared in onDestroy; null when the application is not a
     * GeneratedComponentManager.
     */
    private var savedStateHolder: SavedStateHandleHolder? = null

    /**
     * Volatile together with componentLock, so getActivityComponent can create the manager at most
     * once across threads.
     */
    @Volatile
    private var activityComponent: ActivityComponentManager? = null
    private val componentLock = Any()

    init {
        // Registered in the constructor so the listener is in place before a context becomes
        // available.
        addOnContextAvailableListener(InjectionListener(this, 0))
    }

    val viewModel: RoutingViewModel by viewModels()
    private lateinit var splashScreen: SplashScreen

    companion object {
        internal const val DEFAULT_CODE = 0
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() {
            val default = super.defaultViewModelProviderFactory
            // The entry point must also be a FeatureComponent, or the cast throws
            // ClassCastException; the framework default factory is passed on to ViewModelFactory2.
            val factory = EntryPoints.get(this, ViewModelKeysEntryPoint::class.java)

            val screenMap = (factory as FeatureComponent).buildScreenMap()
            val appModule = factory.appModule
            val providerModule = factory.providerModule

            val i = 9
            return ViewModelFactory2(screenMap, default, TaggedHolder(i, appModule, providerModule, false))
        }

    override fun onNavigationError(error: IllegalArgumentException) {
        crashReporter.logException(error)
    }

    @Inject
    lateinit var crashReporter: CrashReporter

    override fun applyOverrideConfiguration(config: Configuration) {
        // The configuration is handed to hammerStorage before super applies it.
        val inject = EntryPointAccessors.fromApplication(applicationContext, ConfigurationEntryPoint::class.java) as AppComponent
        inject.hammerStorage().updateConfiguration(config)
        super.applyOverrideConfiguration(config)
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase)
        // Passes a fresh empty Configuration through applyOverrideConfiguration, so hammerStorage
        // is updated as soon as the base context is attached.
        applyOverrideConfiguration(Configuration())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash screen is installed before injectDependencies, because that method calls
        // super.onCreate.
        splashScreen = installSplashScreen()
        injectDependencies(savedInstanceState)

        supportFragmentManager.registerFragmentLifecycleCallbacks(
            FragmentTraceCallbacks(this), true,
        )
        splashScreen.setKeepOnScreenCondition(IndexedCallback(24, this))
        // Inflated with no parent; a null result throws, and the cast fails unless the root is a
        // FragmentContainerView.
        val rootView = layoutInflater.inflate(2131623965, null, false)
            ?: throw NullPointerException("rootView")
        setContentView(rootView as FragmentContainerView)
        // Stores the launching intent's data URI, null when there is none, for the view model to
        // use.
        viewModel.pendingUri = intent?.data

        // it!! throws if the user LiveData emits null.
        viewModel.userLiveData.observe(this) { AppCompatDelegate.setDefaultNightMode(it!!) }

        // On a routing event, MainActivity is started with CLEAR_TOP, the deeplink and the
        // launching intent's ExtraShortcutId (null if absent). The transition animation is
        // disabled and this activity finishes, so it leaves the back stack.
        viewModel.navigationState.observe(
            this,
            ObserverWrapper { newRoutingEvent: RoutingEvent ->
                val intent = Intent(
                    this,
                    MainActivity::class.java,
                ).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra(
                    "deeplink",
                    newRoutingEvent.deeplink,
                ).putExtra(
                    "ExtraShortcutId",
                    getIntent().getExtras()?.getString("ExtraShortcutId"),
                )
                startActivity(
                    intent,
                )
                @Suppress("DEPRECATION")
                overridePendingTransition(0, 0)
                finish()
            },
        )

        viewModel.errorState.observe(
            this,
            ObserverWrapper { _: Unit ->
                BindingAdapters.startTestScreen(this)
            },
        )

        viewModel.consentLiveData.observe(
            this,
            { _: Boolean ->
                crashReporter.log("About to call initializeSplash. Source: requiredConsentHasChangedLiveData")
                // A consent change re-runs initializeApp, just as the first onCreate does.
                viewModel.initializeApp()
            },
        )
        viewModel.loadingVisible.observe(this) {
            // Each loading change installs a new keep-on-screen callback, replacing the one set
            // earlier in onCreate.
            splashScreen.setKeepOnScreenCondition(IndexedCallback(25, it))
        }

        // Only a fresh launch initializes here; a recreation with saved state skips this call.
        if (savedInstanceState == null) {
            crashReporter.log("About to call initializeSplash. Source: onCreate")
            viewModel.initializeApp()
        }
    }

    /**
     * Double-checked locking: the unlocked null check avoids the lock after creation, and the
     * second check inside the lock stops two threads from both creating a manager.
     */
    fun getActivityComponent(): ActivityComponentManager {
        if (activityComponent == null) {
            synchronized(componentLock) {
                if (activityComponent == null) {
                    activityComponent = ActivityComponentManager(this)
                }
            }
        }
        return activityComponent!!
    }

    /**
     * Runs super.onCreate itself, so onCreate must not call it again; the holder gets the default
     * creation extras only when it reports itself invalid.
     */
    fun injectDependencies(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val application = application
        if (application is GeneratedComponentManager<*>) {
            val activityRetainedComponentManager = getActivityComponent().getSavedStateHandleHolder()
            savedStateHolder = activityRetainedComponentManager
            if (activityRetainedComponentManager.isInvalid) {
                activityRetainedComponentManager.setExtras(defaultViewModelCreationExtras)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The holder is cleared after super.onDestroy and only if injectDependencies set it.
        if (savedStateHolder != null) {
            savedStateHolder!!.clear()
        }
    }

    /**
     * Returns the component of the lazily created activity manager.
     */
    override fun generatedComponent(): Any =
        getActivityComponent().generatedComponent()
}
