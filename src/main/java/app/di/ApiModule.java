/*
 * Fills an ActiveBidService's fields, acting as the service-level Hilt component. It reads shared
 * objects from the app component's providers and builds new use cases and helpers on each
 * injection. One AuctionDetailRepository is created per call and handed to both use cases that
 * need it. The app component must be passed to the constructor, because every injection reads its
 * providers.
 */
package app.di;

public final class ApiModule implements dagger.hilt.android.components.ServiceComponent, dagger.hilt.internal.GeneratedComponent, ServiceEntryPoint, service.ServiceInjector, jobs.JobInjector {

    public final dagger.internal.Provider provider;

    public final AppComponent appModule;

    public ApiModule(AppComponent module) {
        this.appModule = module;
        // DoubleCheck caches the first result. DelegatingProvider index 0 creates a new
        // ProviderHolder on each get, but this field returns that first holder on every call.
        this.provider = dagger.internal.DoubleCheck.provider(new DelegatingProvider(0, module));
    }

    /** The active-bid service's fields, as Hilt's generated injector would fill them. */
    @Override
    public void injectActiveBidService(nl.brasario.auctionplatform.features.activebid.presentation.ActiveBidService service) {
        // The application context. Both the notifier and the notification starter below are built
        // from it.
        android.content.Context context = this.appModule.applicationContextModule.context;
        // Retrofit comes from the app component, so its configuration is shared. The
        // auction-detail API interface is created from it on every injection.
        retrofit2.Retrofit retrofit = (retrofit2.Retrofit) this.appModule.retrofitProvider.get();
        // Built once here and passed to both GetActiveBidAuctionUseCase and PlaceBidUseCase, so
        // the two use cases of one service share a repository instance.
        nl.brasario.auctionplatform.features.auctiondetail.repository.AuctionDetailRepository auctionDetailRepository =
                new nl.brasario.auctionplatform.features.auctiondetail.repository.AuctionDetailRepository(
                        new nl.brasario.auctionplatform.features.auctiondetail.repository.datasource.AuctionDetailRemoteDataSource(
                                retrofit.create(nl.brasario.auctionplatform.features.auctiondetail.AuctionDetailApiService.class)));
        // Read from app-level providers rather than built here, so the service uses the same
        // socket room manager and server time provider as the rest of the app.
        service.socketRoomManager = (app.socket.rooms.SocketRoomManager) this.appModule.socketRoomManagerProvider.get();
        service.serverTimeProvider = (nl.brasario.auctionplatform.util.ServerTimeProvider) this.appModule.timeProviderProvider.get();
        service.getActiveBidAuctionUseCase = new nl.brasario.auctionplatform.features.activebid.usecase.GetActiveBidAuctionUseCase(
                auctionDetailRepository, this.appModule.user(), this.appModule.crashReporter(), this.appModule.timeProvider());
        // Notifications are posted through NotificationManagerCompat, created from the application
        // context. The site URL string comes from siteUrlProvider.
        service.activeBidNotificationManager = new app.notifications.ActiveBidNotifier(
                context, (String) this.appModule.siteUrlProvider.get(), this.appModule.timeProvider(), androidx.core.app.NotificationManagerCompat.from(context));
        // Placing a bid also gets a notification starter, which reads settings from provider15,
        // and an ErrorMapper that uses the shared Moshi instance and the crash reporter.
        service.placeBidUseCase = new nl.brasario.auctionplatform.features.auctiondetail.usecase.PlaceBidUseCase(
                auctionDetailRepository,
                new nl.brasario.auctionplatform.features.activebid.ActiveBidNotificationStarter(context, (nl.brasario.auctionplatform.settings.SettingsStorage) this.appModule.provider15.get()),
                new app.holder.ErrorMapper((com.squareup.moshi.Moshi) this.appModule.moshiProvider.get(), this.appModule.crashReporter()),
                this.appModule.analytics(), this.appModule.crashReporter());
    }
}
