/*
 * Builds and holds the app-wide dependency graph on Dagger and Hilt types, with one provider field
 * per binding and methods that turn those providers into ready objects. The constructor stores the
 * module objects; the property initializers and init blocks then run in textual order, so each
 * provider field exists before any later field that names it. Two bindings start as
 * DelegateFactory placeholders and get their real provider in init blocks, which lets other
 * bindings refer to them before they are wired. The instance methods and the companion's static
 * factories all read from these providers and from applicationContextModule's Context, casting
 * each result to the type the caller needs. The analytics tracker is the one piece of mutable
 * state: it is built on first use, and a coroutine then keeps its user and consent properties up
 * to date.
 */
package app.di

import alarms.SetLauncherAlarms
import android.app.AlarmManager
import android.app.Application
import coroutines.CoroutineDispatchers
import kotlinx.coroutines.Dispatchers
import com.brasario.datalayer.user.repository.DefaultUserRepository
import tracking.TealiumAnalyticsTracker
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.CoroutineScope
import nl.brasario.auctionplatform.di.AnalyticsModule
import nl.brasario.auctionplatform.features.forcedupdate.ForcedUpdateApiService
import nl.brasario.auctionplatform.features.forcedupdate.repository.ForcedUpdateRepository
import nl.brasario.auctionplatform.features.forcedupdate.usecase.RequiresUpdateUseCase
import nl.brasario.auctionplatform.settings.SettingsStorage
import session.UserSession
import tracking.Analytics
import android.content.Context
import captcha.CaptchaModule
import dagger.internal.Preconditions
import dagger.hilt.internal.GeneratedComponent
import colors.ColorSet
import config.AppConfig
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.datastore.core.DataStore
import com.brasario.datalayer.appsettings.repository.TestScreenSettingsUpdater
import com.brasario.datalayer.user.captcha.CaptchaVerifier
import com.brasario.featureswitch.usecase.GetFeatureSettingsUseCase
import com.brasario.models.auction.category.Category
import com.brasario.models.common.api.HammerResponse
import com.brasario.models.user.testscreen.model.HammerCustomEP
import com.brasario.models.user.testscreen.model.TestScreenSettings
import com.google.android.gms.safetynet.SafetyNet
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.gson.internal.c_2
import com.google.gson.internal.d_2
import com.google.gson.internal.e_2
import app.interop.InteropHelper
import core.ContextHolder
import crashreporting.CrashReporter
import gateway.CategoryGateway
import app.lifecycle.SharedHelper
import app.holder3.TaggedHolder
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.builders.ServiceComponentBuilder
import Ph.ApiServiceHolder
import nl.brasario.auctionplatform.features.notification.NotificationApiService
import nl.brasario.auctionplatform.features.notification.repository.NotificationRepository
import notifications.NotificationBuilderProvider
import dagger.internal.DelegateFactory
import dagger.internal.DoubleCheck
import dagger.internal.Provider
import dagger.internal.SingleCheck
import entrypoints.ConfigurationEntryPoint
import io.socket.client.IO
import io.socket.client.Socket
import java.net.URI
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import modules.ModuleSet
import nl.brasario.auctionplatform.AuctionPlatformBase
import nl.brasario.auctionplatform.consent.repository.ConsentRepository
import nl.brasario.auctionplatform.consent.repository.datasource.ConsentLocalDataSource
import nl.brasario.auctionplatform.dynamictheme.ThemeProvider
import nl.brasario.auctionplatform.features.alarm.repository.AlarmRepository
import nl.brasario.auctionplatform.features.alarm.repository.AlarmRepositoryImpl
import nl.brasario.auctionplatform.features.alarm.repository.datasource.AlarmSettingsStore
import nl.brasario.auctionplatform.features.categories.repository.CategoriesRepository
import nl.brasario.auctionplatform.features.categories.usecase.GetCategoriesPageUseCase
import nl.brasario.auctionplatform.features.customerservice.CustomerServiceApiService
import nl.brasario.auctionplatform.features.home.usecase.GetWelcomeMessageUseCase
import nl.brasario.auctionplatform.receiver.AlarmBroadcastReceiver
import nl.brasario.auctionplatform.routing.DeeplinkManager
import nl.brasario.auctionplatform.settings.HammerStorage
import nl.brasario.auctionplatform.socket.AuctionSocketListener
import nl.brasario.auctionplatform.storage.database.HammerDatabase
import nl.brasario.auctionplatform.theme.repository.ThemeApiService
import nl.brasario.auctionplatform.theme.repository.ThemeRepository
import nl.brasario.auctionplatform.theme.usecase.GetThemeUseCase
import outline.Outlines
import preferences.PreferencesModule
import retrofit2.Retrofit
import app.socket.rooms.SocketRoomManager
import shared.SharedModule
import sockets.SocketModule
import time.TimeProvider
import tracking.TrackingModule
import user.UserRepository
import validation.MailAddressValidator
import validation.SkipCaptchaValidator

/**
 * The module objects are kept as public JVM fields. Of these, applicationContextModule supplies
 * the Context that the methods and factories below read and null-check.
 */
class AppComponent(
    @JvmField val repositoryModule: e_2,
    @JvmField val utilityModule: ModuleSet,
    @JvmField val baseModule: c_2,
    @JvmField val preferencesModule: PreferencesModule,
    @JvmField val appModule: d_2,
    @JvmField val configModule: ModuleSet,
    @JvmField val coreModule: e_2,
    @JvmField val applicationContextModule: ContextHolder,
    @JvmField val serviceModule: e_2,
    @JvmField val categoriesModule: ModuleSet,
    @JvmField val localeModule: InteropHelper,
    @JvmField val trackingModule: TrackingModule,
    @JvmField val interopModule: InteropHelper,
    @JvmField val sharedDataModule: c_2,
    @JvmField val customerServiceModule: c_2,
    @JvmField val databaseModule: d_2,
    @JvmField val networkModule: e_2,
    @JvmField val homeModule: SharedModule,
    @JvmField val storageModule: d_2,
    @JvmField val featureModule: e_2,
    @JvmField val socketModule: SocketModule,
    @JvmField val commonModule: c_2,
    @JvmField val generalModule: SharedModule,
    @JvmField val supportModule: ModuleSet,
    @JvmField val extraModule: SharedModule,
    @JvmField val dataModule: d_2,
    @JvmField val platformModule: ModuleSet,
    @JvmField val contentModule: SharedModule,
    @JvmField val captchaModule: CaptchaModule,
) : AuctionPlatformBase(), ConfigurationEntryPoint, GeneratedComponent {
    /**
     * Holds a reference to this component under a JVM field name, for code that reads the
     * component through a field rather than through this.
     */
    @JvmField val self: AppComponent = this

    /**
     * Each provider field is built from this component and an integer, so the providers can call
     * back into the component. The integer is the only thing that differs between these
     * initializers. Because Kotlin runs initializers in textual order, a field declared lower down
     * is still null while the fields above it are being created.
     */
    @JvmField val navigationControllerProvider: Provider<Any> = Outlines.cachedSwitching(this, 0)
    @JvmField val dialogControllerProvider: Provider<Any> = Outlines.cachedSwitching(this, 1)
    @JvmField val crashReporterProvider: Provider<Any> = Outlines.cachedSwitching(this, 5)
    @JvmField val moshiProvider: Provider<Any> = Outlines.cachedSwitching(this, 4)
    @JvmField val storageSourceProvider: Provider<Any> = Outlines.cachedSwitching(this, 3)
    @JvmField val customEndpointProvider: Provider<Any> = Outlines.cachedSwitching(this, 2)
    @JvmField val hammerStorageProvider: Provider<Any> = Outlines.cachedSwitching(this, 6)
    @JvmField val consentDataSourceProvider: Provider<Any> = Outlines.cachedSwitching(this, 7)
    @JvmField val provider12: Provider<Any> = Outlines.cachedSwitching(this, 12)
    /**
     * Starts without a delegate, so a get() before the init block below wires it throws
     * IllegalStateException, as Dagger's DelegateFactory does.
     */
    @JvmField val retrofitProvider: DelegateFactory<Any> = DelegateFactory()
    @JvmField val provider15: Provider<Any> = Outlines.cachedSwitching(this, 15)
    @JvmField val provider16: Provider<Any> = Outlines.cachedSwitching(this, 16)
    @JvmField val userRepositoryProvider: Provider<Any> = Outlines.cachedSwitching(this, 14)
    /**
     * DoubleCheck memoizes under a lock, so every caller gets the same instance, even when the
     * first calls race.
     */
    @JvmField val provider19: Provider<Any> = DoubleCheck.provider(SwitchingProvider<Any>(this, 19))
    @JvmField val endpointProvider: Provider<Any> = Outlines.cachedSwitching(this, 23)
    @JvmField val socketRoomManagerProvider: Provider<Any> = Outlines.cachedSwitching(this, 22)
    @JvmField val timeProviderProvider: Provider<Any> = Outlines.cachedSwitching(this, 21)
    @JvmField val provider20: Provider<Any> = Outlines.cachedSwitching(this, 20)
    /**
     * Kept as a field in its raw form as well as wrapped by DoubleCheck on the next line. Code
     * that reads switchingProvider18 directly bypasses the memoization that provider18 adds.
     */
    @JvmField val switchingProvider18: SwitchingProvider<Any> = SwitchingProvider<Any>(this, 18)
    @JvmField val provider18: Provider<Any> = DoubleCheck.provider(switchingProvider18)
    /**
     * Unlike provider18, this one is never wrapped in DoubleCheck or SingleCheck in this class.
     */
    @JvmField val switchingProvider17: SwitchingProvider<Any> = SwitchingProvider<Any>(this, 17)
    @JvmField val provider24: Provider<Any> = Outlines.cachedSwitching(this, 24)
    /**
     * SingleCheck memoizes without locking. Concurrent first calls may each build an instance, but
     * once one is stored, later calls return it.
     */
    @JvmField val provider13: Provider<Any> = SingleCheck.provider(SwitchingProvider<Any>(this, 13))
    @JvmField val provider26: Provider<Any> = SingleCheck.provider(SwitchingProvider<Any>(this, 26))
    @JvmField val provider25: Provider<Any> = SingleCheck.provider(SwitchingProvider<Any>(this, 25))
    /**
     * A second placeholder like retrofitProvider. Its delegate is set in the second init block,
     * and a get() before that throws.
     */
    @JvmField val provider8: DelegateFactory<Any> = DelegateFactory()
    @JvmField val provider28: Provider<Any> = Outlines.cachedSwitching(this, 28)
    @JvmField val provider29: Provider<Any> = Outlines.cachedSwitching(this, 29)
    @JvmField val provider27: Provider<Any> = SingleCheck.provider(SwitchingProvider<Any>(this, 27))
    @JvmField val provider31: Provider<Any> = Outlines.cachedSwitching(this, 31)
    @JvmField val provider30: Provider<Any> = SingleCheck.provider(SwitchingProvider<Any>(this, 30))
    @JvmField val provider11: Provider<Any> = Outlines.cachedSwitching(this, 11)

    // The Retrofit binding is declared before its real provider exists and is wired here once.
    init {
        // setDelegate may be called only once per DelegateFactory, and a second call throws. It
        // runs after provider11 and before provider9, so fields from provider9 onward see a wired
        // Retrofit binding.
        DelegateFactory.setDelegate(retrofitProvider, Outlines.cachedSwitching(this, 10))
    }

    @JvmField val provider9: Provider<Any> = Outlines.cachedSwitching(this, 9)

    init {
        // The delegate here is an unwrapped SwitchingProvider. Unlike the cachedSwitching fields,
        // it is not passed through DoubleCheck or SingleCheck in this class.
        DelegateFactory.setDelegate(provider8, SwitchingProvider<Any>(this, 8))
    }

    @JvmField val provider32: Provider<Any> = Outlines.cachedSwitching(this, 32)
    @JvmField val provider34: Provider<Any> = Outlines.cachedSwitching(this, 34)
    @JvmField val themeProviderProvider: Provider<Any> = Outlines.cachedSwitching(this, 35)
    @JvmField val themeApiServiceProvider: Provider<Any> = Outlines.cachedSwitching(this, 36)
    @JvmField val categoriesRepositoryProvider: Provider<Any> = Outlines.cachedSwitching(this, 33)
    @JvmField val allAuctionsProvider: Provider<Any> = Outlines.cachedSwitching(this, 37)
    @JvmField val newAuctionsProvider: Provider<Any> = Outlines.cachedSwitching(this, 38)
    @JvmField val siteUrlProvider: Provider<Any> = Outlines.cachedSwitching(this, 39)
    @JvmField val hammerDatabaseProvider: Provider<Any> = Outlines.cachedSwitching(this, 40)
    @JvmField val alarmSettingsStoreProvider: Provider<Any> = Outlines.cachedSwitching(this, 41)
    /**
     * The index (85) does not follow the order of the fields around it. Only the textual position
     * decides when this field is initialized.
     */
    @JvmField val appSettingsStoreProvider: Provider<Any> = Outlines.cachedSwitching(this, 85)
    @JvmField val wsApiProvider: Provider<Any> = Outlines.cachedSwitching(this, 42)
    @JvmField val provider44: Provider<Any> = Outlines.cachedSwitching(this, 44)
    @JvmField val provider45: Provider<Any> = Outlines.cachedSwitching(this, 45)
    @JvmField val provider43: Provider<Any> = Outlines.cachedSwitching(this, 43)
    @JvmField val provider46: Provider<Any> = Outlines.cachedSwitching(this, 46)
    @JvmField val provider47: Provider<Any> = Outlines.cachedSwitching(this, 47)
    @JvmField val provider48: Provider<Any> = Outlines.cachedSwitching(this, 48)
    @JvmField val provider49: Provider<Any> = SingleCheck.provider(SwitchingProvider<Any>(this, 49))
    @JvmField val provider50: Provider<Any> = SingleCheck.provider(SwitchingProvider<Any>(this, 50))
    @JvmField val provider51: Provider<Any> = SingleCheck.provider(SwitchingProvider<Any>(this, 51))
    @JvmField val provider52: Provider<Any> = SingleCheck.provider(SwitchingProvider<Any>(this, 52))
    @JvmField val provider53: Provider<Any> = Outlines.cachedSwitching(this, 53)
    @JvmField val provider55: Provider<Any> = Outlines.cachedSwitching(this, 55)
    @JvmField val featureSettingsUseCaseProvider: Provider<Any> = Outlines.cachedSwitching(this, 54)
    @JvmField val provider56: Provider<Any> = Outlines.cachedSwitching(this, 56)
    @JvmField val provider57: Provider<Any> = Outlines.cachedSwitching(this, 57)
    @JvmField val provider58: Provider<Any> = Outlines.cachedSwitching(this, 58)
    @JvmField val provider59: Provider<Any> = Outlines.cachedSwitching(this, 59)
    @JvmField val provider60: Provider<Any> = Outlines.cachedSwitching(this, 60)
    @JvmField val provider61: Provider<Any> = Outlines.cachedSwitching(this, 61)
    @JvmField val provider62: Provider<Any> = Outlines.cachedSwitching(this, 62)
    @JvmField val provider63: Provider<Any> = Outlines.cachedSwitching(this, 63)
    @JvmField val provider64: Provider<Any> = Outlines.cachedSwitching(this, 64)
    @JvmField val provider65: Provider<Any> = Outlines.cachedSwitching(this, 65)
    @JvmField val provider66: Provider<Any> = Outlines.cachedSwitching(this, 66)
    @JvmField val provider67: Provider<Any> = Outlines.cachedSwitching(this, 67)
    @JvmField val provider68: Provider<Any> = Outlines.cachedSwitching(this, 68)
    @JvmField val provider69: Provider<Any> = Outlines.cachedSwitching(this, 69)
    @JvmField val provider70: Provider<Any> = Outlines.cachedSwitching(this, 70)
    @JvmField val siteKeyProvider: Provider<Any> = Outlines.cachedSwitching(this, 71)
    @JvmField val provider72: Provider<Any> = Outlines.cachedSwitching(this, 72)
    @JvmField val provider73: Provider<Any> = Outlines.cachedSwitching(this, 73)
    @JvmField val provider74: Provider<Any> = Outlines.cachedSwitching(this, 74)
    @JvmField val provider75: Provider<Any> = Outlines.cachedSwitching(this, 75)
    @JvmField val provider77: Provider<Any> = Outlines.cachedSwitching(this, 77)
    @JvmField val provider76: Provider<Any> = Outlines.cachedSwitching(this, 76)
    @JvmField val loadingIndicatorProvider: Provider<Any> = Outlines.cachedSwitching(this, 78)
    @JvmField val serviceUnavailableNotifierProvider: Provider<Any> = Outlines.cachedSwitching(this, 79)
    @JvmField val registrationRepositoryProvider: Provider<Any> = Outlines.cachedSwitching(this, 82)
    @JvmField val growthbookManagerProvider: Provider<Any> = Outlines.cachedSwitching(this, 80)
    @JvmField val deeplinkProviderProvider: Provider<Any> = Outlines.cachedSwitching(this, 81)
    @JvmField val dateTimeChangedNotifierProvider: Provider<Any> = Outlines.cachedSwitching(this, 83)
    /** The lots a list hands to the auction detail pager: one for the app, as the screens share it. */
    @JvmField val auctionsSnapshotUseCaseProvider: Provider<Any> = Outlines.cachedSwitching(this, 84)

    /**
     * Passes this component so the activity-retained components it builds can reach the app-wide
     * providers above.
     */
    override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder = RetainedComponentBuilder(this)

    /**
     * Like the retained builder, the service component builder gets this component as its parent.
     */
    override fun serviceComponentBuilder(): ServiceComponentBuilder = ServiceComponentBuilderImpl(this)

    /** The push channel's association with the customer (customer/associate), over the stored notification settings. */
    @JvmField val notificationRepositoryProvider: Provider<Any> = DoubleCheck.provider(Provider<Any> {
        // DoubleCheck makes this lambda run at most once. Retrofit is read lazily on the first
        // get(), by which time the init block has already set retrofitProvider's delegate.
        NotificationRepository(
            ApiServiceHolder(retrofitProvider.get() as Retrofit, NotificationApiService::class.java),
            provider15.get() as SettingsStorage,
        )
    })

    /** The stored test-screen settings (storage.Storage), as the services take them. */
    @JvmField val storageProvider: Provider<Any> = storageSourceProvider

    /**
     * A plain Provider with no memoization, so each get() returns a new
     * NotificationBuilderProvider.
     */
    @JvmField val builderProviderProvider: Provider<Any> = Provider { NotificationBuilderProvider() }

    /** No flag turns the fix off, so fragments' getContext() returns null once they are removed (Hilt's default). */
    override fun getDisableFragmentGetContextFix(): Set<Boolean> = emptySet()

    /**
     * A new AlarmRepositoryImpl is built on each call; only its dependencies come from providers.
     * checkNotNullFromProvides throws NullPointerException on a null context, and the !! throws if
     * the system returns no AlarmManager.
     */
    fun alarmRepository(): AlarmRepositoryImpl {
        val contextModule = applicationContextModule
        val context = contextModule.context
        Preconditions.checkNotNullFromProvides(context)
        val alarmManager = ContextCompat.getSystemService(context, AlarmManager::class.java)!! as AlarmManager
        val context2 = contextModule.context
        Preconditions.checkNotNullFromProvides(context2)
        // The DAO is taken from the database on every call and null-checked just like the context.
        val database = hammerDatabaseProvider.get() as HammerDatabase
        val alarmDao = database.alarmDao()
        Preconditions.checkNotNullFromProvides(alarmDao)
        val dataSource = alarmSettingsStoreProvider.get() as AlarmSettingsStore
        val timeProvider = timeProviderProvider.get() as TimeProvider
        return AlarmRepositoryImpl(
            alarmManager,
            context2,
            alarmDao,
            dataSource,
            timeProvider,
        )
    }

    /**
     * These accessors only cast the provider's result. A binding of another type fails with
     * ClassCastException here, not where it is used.
     */
    fun user(): UserRepository = userRepositoryProvider.get() as UserRepository

    fun timeProvider(): TimeProvider = timeProviderProvider.get() as TimeProvider

    fun crashReporter(): CrashReporter = crashReporterProvider.get() as CrashReporter

    /**
     * Each call builds a new use case. The ForcedUpdateApiService is created by the Kotlin lazy
     * block only when the repository first reads it, and that synchronized lazy creates it once
     * per repository.
     */
    fun requiresUpdateUseCase(): RequiresUpdateUseCase = RequiresUpdateUseCase(
        ForcedUpdateRepository(lazy { (retrofitProvider.get() as Retrofit).create(ForcedUpdateApiService::class.java) }),
        crashReporter(),
    )

    /** The app's one Tealium tracker, once a session has made it; its queue is flushed by [flushAnalytics]. */
    private var tracker: TealiumAnalyticsTracker? = null

    /** The app's Tealium tracker, made with the first session; without a session a no-op tracker. */
    fun analytics(): Analytics {
        // Only a TealiumAnalyticsTracker is stored. Any other Analytics that provideAnalytics
        // returns is built again on every call and never gets flushAnalytics.
        tracker?.let { return it }
        // The same SettingsStorage instance feeds both the analytics module and the UserSession
        // built from it.
        val storage = provider15.get() as SettingsStorage
        return AnalyticsModule.provideAnalytics(
            applicationContextModule.context as Application,
            storage,
            customEndpointProvider.get() as HammerCustomEP?,
            createSettingsUpdater(this),
            CoroutineDispatchers(Dispatchers.IO, Dispatchers.Default, Dispatchers.Main),
            UserSession(storage),
        ).also { if (it is TealiumAnalyticsTracker) { tracker = it; flushAnalytics(it) } }
    }

    /** Sends what the tracker queued with the user properties, and sets them again whenever the user or the consent changes. */
    private fun flushAnalytics(analytics: Analytics) {
        // Nothing in this class cancels this scope, so the collection lasts as long as the
        // process. It is started only once, because later analytics() calls return the stored
        // tracker early.
        CoroutineScope(Dispatchers.Main).launch {
            // combine emits only after both flows have emitted once, then again on every change of
            // either. A new user or a consent change therefore re-sends the full property map.
            combine((userRepositoryProvider.get() as DefaultUserRepository).getUserFlow(), consentRepository().consentSettingsFlow()) { user, consent -> user to consent }
                .collect { (user, consent) ->
                    analytics.flushQueue(
                        mapOf(
                            "profile_gigyaid" to (user?.gigyaUID ?: ""),
                            "user_id" to (user?.customerId ?: ""),
                            "platform" to "app",
                            "app_type" to "native_android",
                            "device_type" to analytics.getTrackerName(),
                            "consent" to listOfNotNull(
                                if (consent.required) "NECESSARY" else null,
                                if (consent.functional) "FUNCTIONAL" else null,
                                if (consent.analytics) "ANALYTICS" else null,
                                if (consent.marketing) "MARKETING" else null,
                                if (consent.socialMedia) "SOCIAL_MEDIA" else null,
                            ).joinToString("|"),
                        ),
                    )
                }
        }
    }

    /**
     * A new ConsentRepository wraps the data source on each call. flushAnalytics takes its consent
     * flow from one such instance.
     */
    fun consentRepository(): ConsentRepository = ConsentRepository(
        consentDataSourceProvider.get() as ConsentLocalDataSource,
    )

    /**
     * Wraps the user repository binding in a new SharedHelper on each call.
     */
    fun userRepository(): SharedHelper = SharedHelper(userRepositoryProvider.get() as UserRepository)

    /**
     * Each call builds a new DeeplinkManager with a fresh AppConfig. The two categories are passed
     * in a fixed order: all auctions first, then new auctions.
     */
    fun routingUseCase(): DeeplinkManager = DeeplinkManager(
        categoriesRepositoryProvider.get() as CategoriesRepository,
        allAuctionsProvider.get() as Category,
        newAuctionsProvider.get() as Category,
        siteUrlProvider.get() as String,
        endpointProvider.get() as String,
        crashReporterProvider.get() as CrashReporter,
        AppConfig(),
    )

    /**
     * Overrides the entry-point member and builds a new InteropHelper around the HammerStorage
     * binding on each call.
     */
    override fun hammerStorage(): InteropHelper = InteropHelper(
        23,
        hammerStorageProvider.get() as HammerStorage,
    )

    /**
     * The receiver's fields are filled in this order. A failure in alarmRepository() leaves the
     * other two unset.
     */
    fun injectAlarmReceiver(receiver: AlarmBroadcastReceiver) {
        receiver.alarmRepository = alarmRepository()
        // The context is not passed on; it is only null-checked, so a missing context throws
        // before languageRegionConfigurator is set.
        val context = applicationContextModule.context
        Preconditions.checkNotNullFromProvides(context)
        receiver.languageRegionConfigurator = hammerStorage()
        receiver.endpoint = siteUrlProvider.get() as String
    }

    /** The receivers' names for the bindings they take (BootCompleted, TimeChanged and LauncherIcon broadcast receivers). */
    @JvmField val crashReporter: Provider<CrashReporter> = Provider { crashReporterProvider.get() as CrashReporter }

    @JvmField val storage: Provider<SettingsStorage> = Provider { provider15.get() as SettingsStorage }

    /**
     * Exposes the module that supplies the application Context, not a copy of the context.
     */
    val contextHolder: ContextHolder get() = applicationContextModule

    /**
     * Delegates to alarmRepository(), so each call also yields a new instance.
     */
    fun createAlarmRepository(): AlarmRepository = alarmRepository()

    /** The launcher icon checks, scheduled on the app's AlarmManager. */
    fun createNotificationScheduler(): SetLauncherAlarms = notificationScheduler()

    /**
     * lazyOf holds a value that is already computed. The wsApi binding is fetched when this method
     * runs, not when the Lazy is first read.
     */
    fun themeApiWrapper(): Lazy<*> = lazyOf(wsApiProvider.get())

    /**
     * Returns the context that the HammerStorage-backed helper localizes, not the raw application
     * context. Resources read through it follow that helper's settings.
     */
    fun context(): Context {
        val context = applicationContextModule.context
        Preconditions.checkNotNullFromProvides(context)
        val helper = hammerStorage()
        return helper.localizedContext(context)
    }

    /**
     * Both context reads come from the same module property. The first is passed to TaggedHolder;
     * the second is used only to get the AlarmManager.
     */
    fun notificationScheduler(): TaggedHolder {
        val contextModule = applicationContextModule
        val context = contextModule.context
        Preconditions.checkNotNullFromProvides(context)
        val context2 = contextModule.context
        Preconditions.checkNotNullFromProvides(context2)
        val alarmManager = ContextCompat.getSystemService(context2, AlarmManager::class.java)!! as AlarmManager
        return TaggedHolder(context, alarmManager)
    }

    /**
     * Static factories that take the component as a parameter, so Java callers can reach bindings
     * without an instance method.
     */
    companion object {
        @JvmStatic
        fun notificationManager(component: AppComponent): NotificationManagerCompat {
            val context = component.applicationContextModule.context
            Preconditions.checkNotNullFromProvides(context)
            return NotificationManagerCompat.from(context)
        }

        @JvmStatic
        fun provider57Of(component: AppComponent): Provider<Any> = component.provider57

        @JvmStatic
        fun provider50Of(component: AppComponent): Provider<Any> = component.provider50

        @JvmStatic
        fun provider51Of(component: AppComponent): Provider<Any> = component.provider51

        @JvmStatic
        fun createTimeUtilsService(component: AppComponent): AppUpdateManager {
            val context = component.applicationContextModule.context
            Preconditions.checkNotNullFromProvides(context)
            // The factory keeps one component under a class lock. The first caller's context
            // wins and later calls ignore their own. When applicationContext is null, the given
            // context itself is held. A new AppUpdateManager is created on each call.
            return AppUpdateManagerFactory.create(context)
        }

        @JvmStatic
        fun createSocketListener(component: AppComponent): AuctionSocketListener =
            AuctionSocketListener(component.socketRoomManagerProvider.get() as SocketRoomManager)

        @JvmStatic
        fun createColorSet(component: AppComponent): ColorSet {
            // The strings and the color come from the localized context, so they follow the
            // helper's locale rather than the system default.
            val context = component.context()
            val string = context.getString(2132083038)
            val string1 = context.getString(2132083039)
            val color = ContextCompat.getColor(context, 2131100670)
            return ColorSet(color, string, string1)
        }

        @JvmStatic
        fun createMailAddressValidator(component: AppComponent): MailAddressValidator {
            val context = component.applicationContextModule.context
            Preconditions.checkNotNullFromProvides(context)
            // A nullable cast: a null endpoint is allowed here and is handled by the safe call
            // below.
            val endpoint = component.customEndpointProvider.get() as HammerCustomEP?
            val siteKey = component.siteKeyProvider.get() as String
            val crashReporter = component.crashReporterProvider.get() as CrashReporter
            val validator: MailAddressValidator
            // Only a DEV environment skips the captcha. Any other type, or a null endpoint (where
            // the safe call yields null, which is not DEV), gets a CaptchaVerifier. The site key
            // is fetched in both cases.
            if (endpoint?.environmentType == HammerCustomEP.EnvironmentType.DEV) {
                validator = SkipCaptchaValidator()
            } else {
                // The client maps failed statuses to ApiException and handles callbacks on the
                // main looper.
                val client = SafetyNet.getClient(context)
                validator = CaptchaVerifier(siteKey, client, crashReporter)
            }
            return validator
        }

        @JvmStatic
        fun userRepositoryOf(component: AppComponent): SharedHelper = component.userRepository()

        @JvmStatic
        fun createCustomerServiceValueHolder(component: AppComponent): Lazy<CustomerServiceApiService> {
            // The service proxy is created when this method runs; lazyOf only wraps the finished
            // value.
            val retrofit = component.retrofitProvider.get() as Retrofit
            val service = retrofit.create(CustomerServiceApiService::class.java)
            return lazyOf(service)
        }

        @JvmStatic
        fun createCategoriesPageUseCase(component: AppComponent): GetCategoriesPageUseCase {
            // Uses the localized context, so the two string arrays read below follow the helper's
            // locale.
            val context = component.context()
            val allAuctions = component.allAuctionsProvider.get() as Category
            val newAuctions = component.newAuctionsProvider.get() as Category
            val categoriesRepository = component.categoriesRepositoryProvider.get() as CategoriesRepository
            val userRepository = component.userRepositoryProvider.get() as UserRepository
            val featureSettingsUseCase = component.featureSettingsUseCaseProvider.get() as GetFeatureSettingsUseCase
            // The fixed categories go to the use case in this order: all auctions, then new
            // auctions.
            val categories = listOf(allAuctions, newAuctions)
            val stringArray = context.resources.getStringArray(2130903041)
            val stringArray1 = context.resources.getStringArray(2130903040)
            return GetCategoriesPageUseCase(
                categoriesRepository,
                userRepository,
                featureSettingsUseCase,
                categories,
                stringArray,
                stringArray1,
            )
        }

        @JvmStatic
        fun createThemeUseCase(component: AppComponent): GetThemeUseCase = GetThemeUseCase(
            component.themeProviderProvider.get() as ThemeProvider,
            ThemeRepository(lazyOf(component.themeApiServiceProvider.get() as ThemeApiService)),
        )

        @JvmStatic
        fun createWelcomeUseCase(component: AppComponent): GetWelcomeMessageUseCase {
            // The welcome use case gets the localized context, not the raw application context.
            val context = component.context()
            val userRepository = component.userRepositoryProvider.get() as UserRepository
            return GetWelcomeMessageUseCase(context, userRepository)
        }

        @JvmStatic
        fun createHammerResponseAdapter(component: AppComponent): JsonAdapter<HammerResponse> {
            val moshi = component.moshiProvider.get() as Moshi
            // NO_ANNOTATIONS asks Moshi for the plain adapter of HammerResponse, with no qualifier
            // annotations.
            val adapter = moshi.adapter<HammerResponse>(HammerResponse::class.java, Util.NO_ANNOTATIONS)
            return adapter
        }

        @JvmStatic
        fun createCategoryGateway(component: AppComponent): CategoryGateway {
            // The storage is assigned to the gateway's store field after construction. The gateway
            // has no store until that assignment runs.
            val storage = component.hammerStorageProvider.get() as HammerStorage
            val gateway = CategoryGateway()
            gateway.store = storage
            return gateway
        }

        @JvmStatic
        fun createNotificationAccess(component: AppComponent): NotificationManagerCompat {
            // Same construction as notificationManager above; each call returns a new
            // NotificationManagerCompat.
            val context = component.applicationContextModule.context
            Preconditions.checkNotNullFromProvides(context)
            return NotificationManagerCompat.from(context)
        }

        // Normalizes the endpoint URL and reuses one manager per host unless the namespace is already taken.
        @JvmStatic
        fun createSocket(component: AppComponent): Socket {
            // URI.create throws IllegalArgumentException when the endpoint string is not a valid
            // URI.
            val endpoint = component.endpointProvider.get() as String
            val uri = URI.create(endpoint)
            val options = IO.Options()
            // The socket connects under the "/ws/" path and uses only the websocket transport, so
            // there is no fallback to polling.
            options.path = "/ws/"
            options.transports = arrayOf("websocket")
            // Reconnection waits are in milliseconds: they start at 2000 and are capped at 5000.
            options.reconnectionDelay = 2000L
            options.reconnectionDelayMax = 5000L
            options.reconnection = true
            // IO.socket normalizes the URL (a missing port becomes 80 or 443), keeps one Manager
            // per host in its registry and builds a fresh one when the namespace is already open
            // on it. A query already set in options takes precedence over the one in the URL.
            return IO.socket(uri, options)
        }

        @JvmStatic
        fun createSettingsUpdater(component: AppComponent): TestScreenSettingsUpdater =
            @Suppress("UNCHECKED_CAST")
            TestScreenSettingsUpdater(component.storageSourceProvider.get() as DataStore<TestScreenSettings>)
    }
}
