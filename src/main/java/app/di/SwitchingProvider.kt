/*
 * Builds objects of the app's dependency graph from an integer index. get() switches on id,
 * constructs that binding and pulls what it needs through the component's other providers and
 * accessors, so bindings chain together. For example, the endpoint string read through
 * endpointProvider becomes the Retrofit client's base URL, and repositories that call an API
 * create their services from retrofitProvider's Retrofit. get() keeps nothing itself and
 * constructs anew on every call. The JSON-backed settings stores share one helper that needs the
 * component's Moshi and crash reporter. An index with no branch throws an AssertionError.
 */
package app.di

import com.brasario.models.user.alarm.AlarmSettings
import nl.brasario.auctionplatform.app.model.AppSettings
import nl.brasario.auctionplatform.app.repository.datasource.AppSettingsLocalDataSource
import nl.brasario.auctionplatform.features.alarm.repository.datasource.AlarmSettingsStore
import androidx.room.Room
import nl.brasario.auctionplatform.storage.database.HammerDatabase
import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.lifecycle.ProcessLifecycleOwner
import app.factory.createSocketMessageHandler
import nl.brasario.auctionplatform.features.registration.model.RegistrationForm
import nl.brasario.auctionplatform.features.registration.repository.datasource.RegistrationLocalDataSource
import repository.RegistrationRepository
import app.serialization.IndexedJsonAdapterFactory
import app.socket.rooms.SocketRoomManager
import com.brasario.featureswitch.repository.FeatureSwitchApiService
import com.brasario.featureswitch.repository.FeatureSwitchRepository
import com.brasario.featureswitch.usecase.GetFeatureSettingsUseCase
import com.brasario.models.auction.category.Category
import com.brasario.models.user.testscreen.model.HammerCustomEP
import com.brasario.models.user.testscreen.model.TestScreenSettings
import com.squareup.moshi.Moshi
import androidx.lifecycle.lifecycleScope
import com.brasario.models.auction.freshdesk.FreshdeskSettings
import com.freshchat.consumer.sdk.Freshchat
import nl.brasario.auctionplatform.core.handshakeexception.DateTimeChangedNotifier
import nl.brasario.auctionplatform.core.handshakeexception.HandshakeExceptionNotifier
import nl.brasario.auctionplatform.features.freshdesk.FreshdeskLocalDataSource
import nl.brasario.auctionplatform.features.freshdesk.FreshdeskManager
import com.google.common.collect.ImmutableSet
import nl.brasario.auctionplatform.features.user.usecase.UserLogoutUseCase
import nl.brasario.auctionplatform.network.ConnectionStateInterceptor
import nl.brasario.auctionplatform.network.ForcedLogoutInterceptor
import nl.brasario.auctionplatform.network.InjectHeadersInterceptor
import nl.brasario.auctionplatform.analytics.firebase.FirebaseManager
import nl.brasario.auctionplatform.features.notification.repository.NotificationRepository
import android.provider.Settings
import com.brasario.datalayer.user.api.UserApiService
import com.brasario.datalayer.user.repository.DefaultUserRepository
import com.brasario.datalayer.user.repository.datasource.UserLocalDataSourceImpl
import com.brasario.models.common.adapter.DateOfBirthAdapter
import remote.UserRemoteDataSource
import com.sdk.growthbook.GBSDKBuilder
import com.sdk.growthbook.network.GBNetworkDispatcherOkHttp
import deeplinks.DeeplinkProvider
import nl.brasario.auctionplatform.growthbook.GrowthBookManager
import nl.brasario.auctionplatform.growthbook.SetupGrowthbookCallback
import app.auction2.AuctionFlag
import com.brasario.datalayer.review.api.ReviewApiService
import com.brasario.datalayer.review.repository.DefaultReviewRepository
import com.brasario.datalayer.review.storage.ReviewLocalDataSource
import com.brasario.datalayer.review.storage.ReviewSettings
import com.google.gson.internal.b_2
import com.urbanairship.AirshipConfigOptions
import com.urbanairship.UAirship
import nl.brasario.auctionplatform.banner.BannerApiService
import nl.brasario.auctionplatform.banner.repository.BannerRepository
import nl.brasario.auctionplatform.features.favorites.FavoritesApiService
import nl.brasario.auctionplatform.features.favorites.repository.FavoritesRepository
import nl.brasario.auctionplatform.features.favorites.repository.datasource.FavoritesLocalDataSource
import nl.brasario.auctionplatform.features.home.HomeApiService
import nl.brasario.auctionplatform.features.home.repository.HomeRepository
import nl.brasario.auctionplatform.features.home.repository.datasource.HomeLocalDataSource
import nl.brasario.auctionplatform.features.home.repository.datasource.HomeRemoteDataSource
import nl.brasario.auctionplatform.features.notificationpromo.model.NotificationPromoDetails
import nl.brasario.auctionplatform.features.notificationpromo.repository.datasource.NotificationPromoLocalDataSource
import repository.NotificationPromoRepository
import state.ListStateHolder
import crashreporting.CrashReporter
import dagger.internal.Provider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import state3.StateDefaults
import kotlinx.coroutines.runBlocking
import loading.LoadingIndicator
import network.CategoriesApiServiceHolder
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.consent.model.ConsentSettings
import nl.brasario.auctionplatform.consent.repository.datasource.ConsentLocalDataSource
import nl.brasario.auctionplatform.core.dialog.DialogController
import nl.brasario.auctionplatform.core.navigation.NavigationController
import nl.brasario.auctionplatform.core.serviceunavailable.ServiceUnavailableNotifier
import nl.brasario.auctionplatform.datastore.JsonDataStoreFactory
import nl.brasario.auctionplatform.di.AppNetworkModule
import nl.brasario.auctionplatform.dynamictheme.ThemeProvider
import nl.brasario.auctionplatform.features.auctiondetail.AuctionDetailApiService
import nl.brasario.auctionplatform.features.auctiondetail.repository.datasource.AuctionDetailRemoteDataSource
import nl.brasario.auctionplatform.features.categories.repository.CategoriesRepository
import nl.brasario.auctionplatform.settings.HammerStorage
import nl.brasario.auctionplatform.settings.SettingsStorage
import nl.brasario.auctionplatform.settings.model.HammerSettings
import nl.brasario.auctionplatform.theme.repository.ThemeApiService
import nl.brasario.auctionplatform.util.ServerTimeProvider
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import time.TimeProvider

/**
 * Builds the binding with index [id] of [component]; the component keeps each built binding for its whole life
 * (Outlines.cachedSwitching).
 */
class SwitchingProvider<T>(private val component: AppComponent, private val id: Int) : Provider<T> {
    /**
     * The cast to T is unchecked because of erasure. A caller whose T does not match the type its
     * id builds gets no error here; the ClassCastException surfaces later, where the value is used
     * as T.
     */
    @Suppress("UNCHECKED_CAST")
    override fun get(): T = when (id) {
        0 -> NavigationController()
        1 -> DialogController()
        // runBlocking holds the calling thread until the store emits its first value, so a first
        // call on the main thread waits for the file read. The result is null when no custom
        // endpoint is stored.
        2 -> runBlocking { (component.storageSourceProvider.get() as DataStore<TestScreenSettings>).data.first().customEP }
        // Every store made through jsonStore is given a default value, here a freshly constructed
        // TestScreenSettings.
        3 -> jsonStore("test_screen_settings", TestScreenSettings::class.java, TestScreenSettings())
        // Moshi consults factories added through add in order, before its built-in adapters. The
        // date-of-birth adapter gets the crash reporter through component.crashReporter() rather
        // than a provider.
        4 -> Moshi.Builder().add(IndexedJsonAdapterFactory(6)).add(DateOfBirthAdapter(component.crashReporter())).build()
        5 -> CrashReporter()
        6 -> HammerStorage(component.provider12.get() as DataStore<Preferences>)
        // Consent settings get a JSON store of their own; a file base name must not be reused by
        // another store.
        7 -> ConsentLocalDataSource(jsonStore("consent_settings", ConsentSettings::class.java, ConsentSettings()))
        // Retrofit rejects a base URL that does not end in a slash, so one is appended; an
        // endpoint e becomes e/. Interceptors run in the order they are added: headers first, then
        // the connection-state check, then forced logout. The headers and logout interceptors take
        // lambdas, so the user, the notification repository, ANDROID_ID and the review repository
        // are fetched per request, not while the client is built. This matters because the review
        // repository itself needs retrofitProvider, and resolving it here would re-enter the
        // Retrofit binding.
        10 -> Retrofit.Builder()
            .baseUrl(component.endpointProvider.get() as String + "/")
            .client(
                OkHttpClient.Builder()
                    .addInterceptor(
                        InjectHeadersInterceptor(
                            { component.user() },
                            { component.notificationRepositoryProvider.get() as NotificationRepository },
                            { component.applicationContextModule.context.let { Settings.Secure.getString(it.contentResolver, Settings.Secure.ANDROID_ID) } },
                            FirebaseManager(component.applicationContextModule.context, component.timeProvider()),
                        ),
                    )
                    .addInterceptor(ConnectionStateInterceptor(component.provider30.get() as HandshakeExceptionNotifier, component.serviceUnavailableNotifierProvider.get() as ServiceUnavailableNotifier))
                    .addInterceptor(
                        ForcedLogoutInterceptor(
                            { component.user() },
                            { UserLogoutUseCase(ImmutableSet.of(component.provider27.get() as DefaultReviewRepository, component.user())) },
                            component.analytics(),
                        ),
                    )
                    .build(),
            )
            .addConverterFactory(MoshiConverterFactory.create(component.moshiProvider.get() as Moshi))
            .build()
        // Android's DataStore allows only one active instance per file in a process. A second
        // object built from this branch and used alongside the first would fail on access, so this
        // binding must be created once.
        12 -> PreferenceDataStoreFactory.create(produceFile = { component.applicationContextModule.context.preferencesDataStoreFile("hammer_preferences") })
        // favoriteIds is set before the data source is handed to the repository, so the repository
        // starts from StateDefaults.EMPTY.
        13 -> FavoritesRepository(
            FavoritesLocalDataSource().apply { favoriteIds = MutableStateFlow(StateDefaults.EMPTY) },
            b_2(0, (component.retrofitProvider.get() as Retrofit).create(FavoritesApiService::class.java)),
            component.crashReporter(),
        )
        // The local side of the user repository reads and writes through the SettingsStorage from
        // provider15, the same one the production endpoint is derived from.
        14 -> DefaultUserRepository(
            UserRemoteDataSource((component.retrofitProvider.get() as Retrofit).create(UserApiService::class.java)),
            UserLocalDataSourceImpl(component.provider15.get() as SettingsStorage),
        )
        // Holds HammerSettings as JSON under the base name "hammer_settings".
        15 -> SettingsStorage(jsonStore("hammer_settings", HammerSettings::class.java, HammerSettings()))
        21 -> ServerTimeProvider()
        // The Handler is bound to the main looper, so work posted through it runs on the main
        // thread. ProcessLifecycleOwner gives the lifecycle of the whole process, not of one
        // screen.
        22 -> SocketRoomManager(
            AppComponent.createSocket(component),
            Handler(Looper.getMainLooper()),
            createSocketMessageHandler(),
            ProcessLifecycleOwner.get(),
            component.crashReporterProvider.get() as CrashReporter,
        )
        // The test screen's custom endpoint, when one is stored, stands in for production; it is read once per start (the
        // test screen restarts the app after a change). A system property "auctionplatform.endpoint.<url>" points such a
        // URL at a server of this machine, as "auctionplatform.endpoint" does the production one.
        23 -> (component.customEndpointProvider.get() as HammerCustomEP?)?.getUrl()?.let { System.getProperty("auctionplatform.endpoint.$it") ?: it }
            ?: AppNetworkModule.provideHammerProductionEndpoint(component.provider15.get() as SettingsStorage)
        // Each build gets a new ListStateHolder, so state is shared only as far as the repository
        // object itself is.
        25 -> BannerRepository((component.retrofitProvider.get() as Retrofit).create(BannerApiService::class.java), ListStateHolder())
        // isTablet is read from resources once, at construction. A configuration that would
        // resolve it differently later is not seen by this data source.
        26 -> HomeRepository(
            HomeRemoteDataSource(
                (component.retrofitProvider.get() as Retrofit).create(HomeApiService::class.java),
                component.applicationContextModule.context.resources.getBoolean(R.bool.isTablet),
            ),
            HomeLocalDataSource(jsonStore("auction_flag", AuctionFlag::class.java, AuctionFlag())),
        )
        // Review settings default to an empty map; the local source also gets the time provider.
        27 -> DefaultReviewRepository(
            (component.retrofitProvider.get() as Retrofit).create(ReviewApiService::class.java),
            ReviewLocalDataSource(jsonStore("review_settings", ReviewSettings::class.java, ReviewSettings(emptyMap())), component.timeProvider()),
        )
        // Notification promo details default to a freshly constructed NotificationPromoDetails.
        28 -> NotificationPromoRepository(
            NotificationPromoLocalDataSource(jsonStore("notification_promo", NotificationPromoDetails::class.java, NotificationPromoDetails())),
        )
        29 -> {
            val context = component.applicationContextModule.context
            // The manager gets the SDK instance for the same application context passed as its
            // first argument.
            FreshdeskManager(
                context,
                Freshchat.getInstance(context),
                "",
                FreshdeskLocalDataSource(jsonStore("freshdesk_settings", FreshdeskSettings::class.java, FreshdeskSettings())),
            )
        }
        // Android never destroys the process lifecycle, so coroutines launched in this scope run
        // as long as the process does.
        30 -> HandshakeExceptionNotifier(ProcessLifecycleOwner.get().lifecycleScope)
        // retrofitProvider.get() is called twice here; both services share one client only if the
        // provider returns the same object each time.
        33 -> CategoriesRepository(
            CategoriesApiServiceHolder(component.retrofitProvider.get() as Retrofit),
            AppComponent.createSocketListener(component),
            AuctionDetailRemoteDataSource((component.retrofitProvider.get() as Retrofit).create(AuctionDetailApiService::class.java)),
            component.timeProviderProvider.get() as TimeProvider,
            component.crashReporterProvider.get() as CrashReporter,
            AppComponent.createThemeUseCase(component),
        )
        // Built from the application context, so it is not tied to any screen's lifetime.
        35 -> ThemeProvider(component.applicationContextModule.context)
        // Created from the same Retrofit as the other API services, so the theme API shares its
        // base URL and interceptors.
        36 -> (component.retrofitProvider.get() as Retrofit).create(ThemeApiService::class.java)
        // The tag serves as both identifiers and the path, so "all-auctions" yields path
        // "/all-auctions"; the title uses the locale in effect when this is built.
        37 -> category("all-auctions", R.string.category_all_auctions)
        // Same as above: path "/new-auctions", with the title from its own string resource.
        38 -> category("new-auctions", R.string.category_new_auctions)
        // Passes on endpointProvider's value unchanged, so this binding and that provider always
        // yield the same URL.
        39 -> component.endpointProvider.get()
        // Room opens the database on first access, not in build(), so building this binding does
        // no disk work.
        40 -> Room.databaseBuilder(component.applicationContextModule.context, HammerDatabase::class.java, "hammer_database").build()
        // Alarm settings live in their own JSON store, with a freshly constructed AlarmSettings as
        // default.
        41 -> AlarmSettingsStore(jsonStore("alarm_settings", AlarmSettings::class.java, AlarmSettings()))
        // The API service sits behind lazy, so Retrofit is not fetched until the repository first
        // uses it.
        54 -> GetFeatureSettingsUseCase(
            FeatureSwitchRepository(lazy { (component.retrofitProvider.get() as Retrofit).create(FeatureSwitchApiService::class.java) }),
            component.crashReporterProvider.get() as CrashReporter,
        )
        // The isFlying check lets this branch run more than once per process without a second
        // takeOff.
        56 -> {
            // Airship takes off once a process, with the options its properties file gives.
            if (!UAirship.isFlying()) {
                // The context is cast to Application, which must hold for this cast to succeed.
                // The null callback means nothing is notified when takeOff finishes.
                UAirship.takeOff(component.applicationContextModule.context as Application, AirshipConfigOptions.Builder().build(), null)
            }
            UAirship.h()
        }
        // The site key comes from a string resource, so resource qualifiers decide the value.
        71 -> component.applicationContextModule.context.getString(R.string.recaptcha_site_key)
        78 -> LoadingIndicator()
        // The API client's connection-state interceptor receives the notifier from
        // serviceUnavailableNotifierProvider.
        79 -> ServiceUnavailableNotifier()
        // Flags come from the GrowthBook host beside the app's API; until they arrive every flag is off.
        80 -> GrowthBookManager(
            GBSDKBuilder(
                "",
                component.endpointProvider.get() as String,
                null,
                GBNetworkDispatcherOkHttp(OkHttpClient(), false),
                emptyMap(),
                null,
                SetupGrowthbookCallback,
            ).initialize(),
        )
        81 -> DeeplinkProvider()
        // lazyOf wraps a value that already exists, so the registration store is created here,
        // unlike the deferred service in the feature-switch branch.
        82 -> RegistrationRepository(
            lazyOf(RegistrationLocalDataSource(jsonStore("registration_form", RegistrationForm::class.java, RegistrationForm()))),
        )
        83 -> DateTimeChangedNotifier()
        84 -> app.auction.AuctionsSnapshotUseCase()
        // App settings are kept as JSON under the base name "app_settings", defaulting to a
        // freshly constructed AppSettings.
        85 -> AppSettingsLocalDataSource(jsonStore("app_settings", AppSettings::class.java, AppSettings()))
        else -> throw AssertionError(id)
    } as T

    /** A settings object kept as JSON in the app's files; one store a file name for the component's life. */
    private fun <S> jsonStore(baseName: String, type: Class<S>, defaultValue: S): DataStore<S> =
        JsonDataStoreFactory.createDataStore(
            component.applicationContextModule.context,
            baseName,
            type,
            defaultValue,
            component.moshiProvider.get() as Moshi,
            component.crashReporterProvider.get() as CrashReporter,
        )

    /** The app's own categories that no tree holds (all auctions, new auctions); the tag is also their path. */
    private fun category(tag: String, titleRes: Int): Category =
        Category(tag, tag, component.context().getString(titleRes), null, emptyList(), "/$tag")
}
