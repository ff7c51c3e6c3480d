package app.di

import android.app.AlarmManager
import android.content.Context
import android.os.Looper
import captcha.CaptchaModule
import checks.Checks
import colors.ColorSet
import com.brasario.datalayer.appsettings.repository.SettingsUpdater
import com.brasario.datalayer.user.captcha.CaptchaVerifier
import com.brasario.featureswitch.usecase.FeatureSettingsUseCase
import com.brasario.models.auction.category.Category
import com.brasario.models.common.api.HammerResponse
import com.brasario.models.user.testscreen.model.HammerCustomEP
import com.google.gson.internal.c_2
import com.google.gson.internal.d_2
import com.google.gson.internal.e_2
import app.interop.InteropHelper
import compat.ResourceColors
import core.ContextHolder
import crashreporting.CrashReporter
import datastore.StorageSource
import extras.ExtrasBuilder
import extras.ExtrasHolder
import factory.ServiceFactory
import gateway.CategoryGateway
import handlers.CallbackHandler
import app.lifecycle.SharedHelper
import app.holder3.TaggedHolder
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.internal.DelegateFactory
import dagger.internal.DoubleCheck
import dagger.internal.Provider
import dagger.internal.SingleCheck
import entrypoints.ConfigurationEntryPoint
import io.socket.client.Manager
import io.socket.client.Socket
import java.net.MalformedURLException
import java.net.URI
import java.net.URISyntaxException
import java.net.URL
import java.util.logging.Level
import java.util.logging.Logger
import java.util.regex.Matcher
import java.util.regex.Pattern
import json.JsonMapper
import json.JsonTypeAdapter
import jsonutil.JsonUtil
import modules.ModuleSet
import nl.brasario.auctionplatform.AuctionPlatformBase
import nl.brasario.auctionplatform.consent.repository.ConsentRepo
import nl.brasario.auctionplatform.consent.repository.datasource.ConsentLocalDataSource
import nl.brasario.auctionplatform.dynamictheme.ThemeProvider
import nl.brasario.auctionplatform.features.alarm.repository.AlarmRepo
import nl.brasario.auctionplatform.features.alarm.repository.datasource.AlarmSettingsStore
import nl.brasario.auctionplatform.features.categories.repository.CategoriesRepository
import nl.brasario.auctionplatform.features.categories.usecase.CategoriesPageUseCase
import nl.brasario.auctionplatform.features.customerservice.CustomerServiceApiService
import nl.brasario.auctionplatform.features.home.usecase.WelcomeUseCase
import nl.brasario.auctionplatform.receiver.AlarmBroadcastReceiver
import nl.brasario.auctionplatform.routing.Deeplink
import nl.brasario.auctionplatform.settings.HammerStorage
import nl.brasario.auctionplatform.socket.SocketListener
import nl.brasario.auctionplatform.storage.database.HammerDatabase
import nl.brasario.auctionplatform.theme.repository.ThemeApiService
import nl.brasario.auctionplatform.theme.repository.ThemeRepository
import nl.brasario.auctionplatform.theme.usecase.ThemeUseCase
import notifications.NotificationAccess
import outline.Outlines
import preferences.PreferencesModule
import retrofit2.Retrofit
import app.socket.rooms.SocketRoomManager
import shared.SharedModule
import shortcuts.Shortcuts
import socketclient.SocketConnectHandler
import socketclient.SocketEventHandler
import socketclient.SocketOptions
import socketclient.SocketPatterns
import socketclient.SocketRegistry
import sockets.SocketModule
import time.TimeProvider
import tracking.TrackingModule
import user.UserRepository
import utils.TimeUtils
import utils.TimeUtilsService
import validation.MailAddressValidator
import app.bridge.ValueHolder
import api.WsApi
import wrappers.FutureWrapper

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
) : AuctionPlatformBase(), ConfigurationEntryPoint {
    @JvmField val self: AppComponent = this

    /**
     * Each binding is built from its index n, not from its position, so reordering fields does not
     * change what a binding produces. Init blocks still run in source order with the property
     * initializers, so anything an init block reads must be declared above it.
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
    @JvmField val retrofitProvider: DelegateFactory<Any> = DelegateFactory()
    @JvmField val provider15: Provider<Any> = Outlines.cachedSwitching(this, 15)
    @JvmField val provider16: Provider<Any> = Outlines.cachedSwitching(this, 16)
    @JvmField val userRepositoryProvider: Provider<Any> = Outlines.cachedSwitching(this, 14)
    @JvmField val provider19: Provider<Any> = DoubleCheck.provider(SwitchingProvider<Any>(this, 19))
    @JvmField val endpointProvider: Provider<Any> = Outlines.cachedSwitching(this, 23)
    @JvmField val socketRoomManagerProvider: Provider<Any> = Outlines.cachedSwitching(this, 22)
    @JvmField val timeProviderProvider: Provider<Any> = Outlines.cachedSwitching(this, 21)
    @JvmField val provider20: Provider<Any> = Outlines.cachedSwitching(this, 20)
    @JvmField val switchingProvider18: SwitchingProvider<Any> = SwitchingProvider<Any>(this, 18)
    @JvmField val provider18: Provider<Any> = DoubleCheck.provider(switchingProvider18)
    @JvmField val switchingProvider17: SwitchingProvider<Any> = SwitchingProvider<Any>(this, 17)
    @JvmField val provider24: Provider<Any> = Outlines.cachedSwitching(this, 24)
    @JvmField val provider13: Provider<Any> = SingleCheck.provider(SwitchingProvider<Any>(this, 13))
    @JvmField val provider26: Provider<Any> = SingleCheck.provider(SwitchingProvider<Any>(this, 26))
    @JvmField val provider25: Provider<Any> = SingleCheck.provider(SwitchingProvider<Any>(this, 25))
    @JvmField val provider8: DelegateFactory<Any> = DelegateFactory()
    @JvmField val provider28: Provider<Any> = Outlines.cachedSwitching(this, 28)
    @JvmField val provider29: Provider<Any> = Outlines.cachedSwitching(this, 29)
    @JvmField val provider27: Provider<Any> = SingleCheck.provider(SwitchingProvider<Any>(this, 27))
    @JvmField val provider31: Provider<Any> = Outlines.cachedSwitching(this, 31)
    @JvmField val provider30: Provider<Any> = SingleCheck.provider(SwitchingProvider<Any>(this, 30))
    @JvmField val provider11: Provider<Any> = Outlines.cachedSwitching(this, 11)

    // The Retrofit binding is declared before its real provider exists and is wired here once.
    init {
        // A second assignment throws IllegalStateException, so this delegate can be wired only
        // once.
        DelegateFactory.setDelegate(retrofitProvider, Outlines.cachedSwitching(this, 10))
    }

    @JvmField val provider9: Provider<Any> = Outlines.cachedSwitching(this, 9)

    init {
        // Unlike the Retrofit binding, index 8 is wired to a bare SwitchingProvider rather than
        // one made by cachedSwitching.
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

    override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder = RetainedComponentBuilder(this)

    fun alarmRepository(): AlarmRepo {
        val contextModule = applicationContextModule
        val context = contextModule.context
        Checks.requireProvided(context)
        // getSystemService may return null. The !! then throws NullPointerException instead of
        // handing AlarmRepo a null manager.
        val alarmManager = ResourceColors.getSystemService(context, AlarmManager::class.java)!! as AlarmManager
        val context2 = contextModule.context
        Checks.requireProvided(context2)
        // The DAO comes from the database binding and must be provided before the repository is
        // built.
        val database = hammerDatabaseProvider.get() as HammerDatabase
        val alarmDao = database.alarmDao()
        Checks.requireProvided(alarmDao)
        val dataSource = alarmSettingsStoreProvider.get() as AlarmSettingsStore
        val timeProvider = timeProviderProvider.get() as TimeProvider
        return AlarmRepo(
            alarmManager,
            context2,
            alarmDao,
            dataSource,
            timeProvider,
        )
    }

    fun consentRepository(): ConsentRepo = ConsentRepo(
        consentDataSourceProvider.get() as ConsentLocalDataSource,
    )

    /**
     * A new SharedHelper wrapper is made on every call around the bound UserRepository.
     */
    fun userRepository(): SharedHelper = SharedHelper(userRepositoryProvider.get() as UserRepository)

    fun routingUseCase(): Deeplink = Deeplink(
        categoriesRepositoryProvider.get() as CategoriesRepository,
        allAuctionsProvider.get() as Category,
        newAuctionsProvider.get() as Category,
        siteUrlProvider.get() as String,
        endpointProvider.get() as String,
        crashReporterProvider.get() as CrashReporter,
        ModuleSet(21),
    )

    /**
     * A new InteropHelper is built on each call, wrapping the bound HammerStorage.
     */
    override fun hammerStorage(): InteropHelper = InteropHelper(
        23,
        hammerStorageProvider.get() as HammerStorage,
    )

    fun injectAlarmReceiver(receiver: AlarmBroadcastReceiver) {
        // A new AlarmRepo is built for every injection.
        receiver.alarmRepository = alarmRepository()
        val context = applicationContextModule.context
        Checks.requireProvided(context)
        // Looked up for its side effect only; the receiver does not keep it.
        Shortcuts.getInstance(context)
        receiver.interopHelper = hammerStorage()
        receiver.siteUrl = siteUrlProvider.get() as String
    }

    fun themeApiWrapper(): FutureWrapper = FutureWrapper(wsApiProvider.get() as WsApi)

    /**
     * Resources read through this context follow the localization applied by hammerStorage(), not
     * the raw application context.
     */
    fun context(): Context {
        val context = applicationContextModule.context
        Checks.requireProvided(context)
        val helper = hammerStorage()
        return helper.localizedContext(context)
    }

    fun notificationScheduler(): TaggedHolder {
        val contextModule = applicationContextModule
        val context = contextModule.context
        Checks.requireProvided(context)
        val context2 = contextModule.context
        Checks.requireProvided(context2)
        // The context is read twice from the module and each read is checked. The second one
        // supplies the AlarmManager, and !! throws if it is unavailable.
        val alarmManager = ResourceColors.getSystemService(context2, AlarmManager::class.java)!! as AlarmManager
        return TaggedHolder(context, alarmManager)
    }

    companion object {
        @JvmStatic
        fun provider57Of(component: AppComponent): Provider<Any> = component.provider57

        @JvmStatic
        fun provider50Of(component: AppComponent): Provider<Any> = component.provider50

        @JvmStatic
        fun provider51Of(component: AppComponent): Provider<Any> = component.provider51

        @JvmStatic
        fun createTimeUtilsService(component: AppComponent): TimeUtilsService {
            val context = component.applicationContextModule.context
            Checks.requireProvided(context)
            // The class lock makes TimeUtils.instance be created once. The first caller's context
            // wins and later calls ignore their own. When applicationContext is null, the given
            // context itself is held.
            val helper = synchronized(TimeUtils::class.java) {
                if (TimeUtils.instance == null) {
                    val applicationContext = context.applicationContext
                    val holder = ContextHolder(applicationContext ?: context, '\u0000')
                    TimeUtils.instance = SharedHelper(holder)
                }
                TimeUtils.instance
            }
            // The delegate must be a ServiceFactory or the cast throws ClassCastException. A new
            // TimeUtilsService is created on each call.
            return (helper.delegate as ServiceFactory).create() as TimeUtilsService
        }

        @JvmStatic
        fun createSocketListener(component: AppComponent): SocketListener =
            SocketListener(component.socketRoomManagerProvider.get() as SocketRoomManager)

        @JvmStatic
        fun createColorSet(component: AppComponent): ColorSet {
            val context = component.context()
            // Both strings and the color are resolved through context(), so they follow its
            // localization.
            val string = context.getString(2132083038)
            val string1 = context.getString(2132083039)
            val color = ResourceColors.getColor(context, 2131100670)
            return ColorSet(color, string, string1)
        }

        @JvmStatic
        fun createMailAddressValidator(component: AppComponent): MailAddressValidator {
            val context = component.applicationContextModule.context
            Checks.requireProvided(context)
            // The endpoint may be null. A null endpoint is not DEV, so it takes the
            // CaptchaVerifier path.
            val endpoint = component.customEndpointProvider.get() as HammerCustomEP?
            val siteKey = component.siteKeyProvider.get() as String
            val crashReporter = component.crashReporterProvider.get() as CrashReporter
            val validator: MailAddressValidator
            // Only the DEV environment skips CaptchaVerifier.
            if (endpoint?.environmentType == HammerCustomEP.EnvironmentType.DEV) {
                validator = SharedModule(21)
            } else {
                val callback = SharedModule(6)
                val mainLooper = Looper.getMainLooper()
                // Callbacks are handled on the main looper.
                val handler = CallbackHandler(callback, mainLooper)
                val holder: TaggedHolder = ExtrasHolder.defaultHolder
                val builder = ExtrasBuilder(context, null, holder, null, handler)
                validator = CaptchaVerifier(siteKey, builder, crashReporter)
            }
            return validator
        }

        @JvmStatic
        fun userRepositoryOf(component: AppComponent): SharedHelper = component.userRepository()

        @JvmStatic
        fun createCustomerServiceValueHolder(component: AppComponent): ValueHolder {
            // Resolved through the deferred binding wired in the first init block. A new service
            // proxy is created on each call.
            val retrofit = component.retrofitProvider.get() as Retrofit
            val service = retrofit.create(CustomerServiceApiService::class.java)
            return ValueHolder(12, service)
        }

        @JvmStatic
        fun createCategoriesPageUseCase(component: AppComponent): CategoriesPageUseCase {
            val context = component.context()
            val allAuctions = component.allAuctionsProvider.get() as Category
            val newAuctions = component.newAuctionsProvider.get() as Category
            val categoriesRepository = component.categoriesRepositoryProvider.get() as CategoriesRepository
            val userRepository = component.userRepositoryProvider.get() as UserRepository
            val featureSettingsUseCase = component.featureSettingsUseCaseProvider.get() as FeatureSettingsUseCase
            // allAuctions comes first, then newAuctions.
            val categories = listOf(allAuctions, newAuctions)
            // Both arrays are read through the localized context from context().
            val stringArray = context.resources.getStringArray(2130903041)
            val stringArray1 = context.resources.getStringArray(2130903040)
            return CategoriesPageUseCase(
                categoriesRepository,
                userRepository,
                featureSettingsUseCase,
                categories,
                stringArray,
                stringArray1,
            )
        }

        @JvmStatic
        fun createThemeUseCase(component: AppComponent): ThemeUseCase = ThemeUseCase(
            component.themeProviderProvider.get() as ThemeProvider,
            ThemeRepository(FutureWrapper(component.themeApiServiceProvider.get() as ThemeApiService)),
        )

        @JvmStatic
        fun createWelcomeUseCase(component: AppComponent): WelcomeUseCase {
            val context = component.context()
            val userRepository = component.userRepositoryProvider.get() as UserRepository
            return WelcomeUseCase(context, userRepository)
        }

        @JvmStatic
        fun createHammerResponseAdapter(component: AppComponent): JsonTypeAdapter {
            val moshi = component.moshiProvider.get() as JsonMapper
            // The adapter is looked up for HammerResponse with no qualifier annotations.
            val adapter = moshi.adapter(HammerResponse::class.java, JsonUtil.noAnnotations)
            return adapter
        }

        @JvmStatic
        fun createCategoryGateway(component: AppComponent): CategoryGateway {
            val storage = component.hammerStorageProvider.get() as HammerStorage
            val gateway = CategoryGateway()
            // The storage is assigned after construction, so the gateway is returned only once it
            // holds it.
            gateway.storage = storage
            return gateway
        }

        @JvmStatic
        fun createNotificationAccess(component: AppComponent): NotificationAccess {
            val context = component.applicationContextModule.context
            Checks.requireProvided(context)
            // The unlocalized application context is used here, not context().
            return NotificationAccess(context)
        }

        // Normalizes the endpoint URL and reuses one manager per host unless the namespace is already taken.
        @JvmStatic
        fun createSocket(component: AppComponent): Socket {
            val endpoint = component.endpointProvider.get() as String
            val uri = URI.create(endpoint)
            val options = SocketOptions()
            options.path = "/ws/"
            options.transports = arrayOf("websocket")
            // Reconnection is enabled and starts at 2000 ms between attempts, with the delay
            // capped at 5000 ms.
            options.reconnectionDelay = 2000L
            options.reconnectionDelayMax = 5000L
            options.reconnection = true
            val registryLogger: Logger = SocketRegistry.logger
            val httpPattern: Pattern = SocketPatterns.httpPattern
            var scheme = uri.scheme
            // String.matches needs the whole string to match, so only http, https, ws and wss are
            // kept. A null or other scheme is replaced by "https".
            if (scheme == null || !scheme.matches(Regex("^https?|wss?$"))) {
                scheme = "https"
            }
            var port = uri.port
            // A missing port (-1) becomes 80 or 443 only when the scheme matches httpPattern or
            // httpsPattern. Otherwise it stays -1 and is left out of the rebuilt URL.
            if (port == -1) {
                if (SocketPatterns.httpPattern.matcher(scheme).matches()) {
                    port = 80
                } else if (SocketPatterns.httpsPattern.matcher(scheme).matches()) {
                    port = 443
                }
            }
            var rawPath = uri.rawPath
            // An empty path becomes "/", so an endpoint with no path and one ending in "/" land in
            // the same namespace.
            if (rawPath == null || rawPath.length == 0) {
                rawPath = "/"
            }
            val rawUserInfo = uri.rawUserInfo
            val rawQuery = uri.rawQuery
            val rawFragment = uri.rawFragment
            var host = uri.host
            // URI.host is null when the authority does not parse as a server host. The host is
            // then taken from group 2 of authorityPattern, and a missing or unmatched authority
            // throws RuntimeException.
            if (host == null) {
                val rawAuthority = uri.rawAuthority
                    ?: throw RuntimeException("unable to parse the host from the authority")
                val matcher: Matcher = SocketPatterns.authorityPattern.matcher(rawAuthority)
                if (!matcher.matches()) {
                    throw RuntimeException("unable to parse the host from the authority")
                }
                host = matcher.group(2)
            }
            // java.net.URL rejects protocols that have no stream handler. That
            // MalformedURLException is rethrown as RuntimeException, as is a URISyntaxException
            // from toURI.
            val url = try {
                URL(
                    StringBuilder().append(scheme).append("://")
                        .append(if (rawUserInfo != null) rawUserInfo + "@" else "").append(host)
                        .append(if (port != -1) ":$port" else "").append(rawPath)
                        .append(if (rawQuery != null) "?" + rawQuery else "")
                        .append(if (rawFragment != null) "#" + rawFragment else "").toString(),
                )
            } catch (e: MalformedURLException) {
                throw RuntimeException(e)
            }
            val uri1 = try {
                url.toURI()
            } catch (e: URISyntaxException) {
                throw RuntimeException(e)
            }
            val protocol = url.protocol
            var port1 = url.port
            if (port1 == -1) {
                if (SocketPatterns.httpPattern.matcher(protocol).matches()) {
                    port1 = 80
                } else if (SocketPatterns.httpsPattern.matcher(protocol).matches()) {
                    port1 = 443
                }
            }
            val managerKey = Outlines.builderOf(protocol, "://").append(url.host).append(":").append(port1).toString()
            val path = url.path
            val managers = SocketRegistry.managers
            val namespaceTaken = managers.containsKey(managerKey) &&
                (managers.get(managerKey) as Manager).nsps.containsKey(path)
            val logger = SocketRegistry.logger
            val manager: Manager
            // The namespace is already open on the cached Manager, so a fresh Manager is built for
            // this call and is never stored in the registry.
            if (namespaceTaken) {
                if (logger.isLoggable(Level.FINE)) {
                    logger.fine("ignoring socket cache for $uri1")
                }
                manager = Manager(uri1, options)
            } else {
                if (!managers.containsKey(managerKey)) {
                    if (logger.isLoggable(Level.FINE)) {
                        logger.fine("new io instance for $uri1")
                    }
                    // putIfAbsent keeps a Manager stored by a concurrent caller between the check
                    // and the put. The read below returns whichever Manager won.
                    managers.putIfAbsent(managerKey, Manager(uri1, options))
                }
                manager = managers.get(managerKey) as Manager
            }
            val query = url.query
            if (query != null) {
                val currentQuery = options.query
                // A query already set in options takes precedence over the one in the endpoint
                // URL.
                if (currentQuery == null || currentQuery.isEmpty()) {
                    options.query = query
                }
            }
            val path1 = url.path
            val nsps = manager.nsps
            var socket = nsps.get(path1) as Socket?
            if (socket == null) {
                socket = Socket(manager, path1, options)
                // If another caller stored a Socket for this path first, that one is returned. Its
                // handlers were registered by that caller, so "connecting" and "connect" are
                // attached only once per namespace.
                val existing = nsps.putIfAbsent(path1, socket) as Socket?
                if (existing != null) {
                    socket = existing
                } else {
                    socket.on("connecting", SocketConnectHandler(0, manager, socket))
                    socket.on("connect", SocketEventHandler(socket, manager, path1, 0))
                }
            }
            return socket
        }

        @JvmStatic
        fun createSettingsUpdater(component: AppComponent): SettingsUpdater =
            SettingsUpdater(component.storageSourceProvider.get() as StorageSource)
    }
}
