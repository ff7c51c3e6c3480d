package app.factory

import app.auction.AuctionsSnapshotUseCase
import app.auth.AppAuthDependency
import achievement.AchievementViewModel
import app.bridge.ValueHolder
import app.inject.DependencyProvider
import app.json.NullableSoftLogicJsonAdapterFactory
import app.lifecycle.SharedHelper
import app.loading.LoadingIndicator
import app.mainui.MainDependencies
import app.serialization.IndexedJsonAdapterFactory
import app.tracking.AnalyticsTracker
import com.brasario.featureswitch.usecase.GetFeatureSettingsUseCase
import com.google.gson.internal.Configuration
import com.google.gson.internal.LoggersDependency
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import nl.brasario.auctionplatform.banner.BannerApiService
import nl.brasario.auctionplatform.core.dialog.DialogController
import nl.brasario.auctionplatform.core.navigation.NavigationController
import nl.brasario.auctionplatform.features.account.presentation.AccountViewModel
import nl.brasario.auctionplatform.features.account.usecase.PlayAndWinUseCase
import nl.brasario.auctionplatform.features.alarm.presentation.AlarmViewModel
import nl.brasario.auctionplatform.features.alarm.usecase.GetAlarmAuctionsUseCase
import nl.brasario.auctionplatform.features.favorites.FavoritesHelper
import nl.brasario.auctionplatform.features.favorites.usecase.FavoritesUseCase
import nl.brasario.auctionplatform.features.gamification.badges.BadgesApiService
import nl.brasario.auctionplatform.features.gamification.badges.usecase.MarkBadgeSeenUseCase
import nl.brasario.auctionplatform.features.map.AuctionsMapApiService
import nl.brasario.auctionplatform.features.profile.sections.address.presentation.AddressViewModel
import nl.brasario.auctionplatform.features.profile.sections.address.usecase.AddressFromPostalCodeUseCase
import nl.brasario.auctionplatform.features.profile.sections.address.usecase.UpdateAddressUseCase
import nl.brasario.auctionplatform.features.user.usecase.UserLogoutUseCase
import nl.brasario.auctionplatform.socket.api.AuctionClosedMessage
import nl.brasario.auctionplatform.socket.api.DuplicatedLotMessage
import nl.brasario.auctionplatform.socket.api.GamificationEvent
import nl.brasario.auctionplatform.socket.api.LaughingSecondMessage
import nl.brasario.auctionplatform.socket.api.OrderCreatedMessage
import nl.brasario.auctionplatform.socket.api.PlacedBidMessage
import nl.brasario.auctionplatform.socket.api.SocketMessage
import nl.brasario.auctionplatform.socket.api.TimeSyncMessage
import retrofit2.Retrofit

abstract class ProviderModule : DependencyProvider {

    companion object {


        /**
         * Socket frames are routed on their "type" field. Each label must equal the value the
         * server sends, because a mismatched label falls to the null default rather than failing.
         * Moshi consults addLast factories after every add() factory regardless of call order, so
         * IndexedJsonAdapterFactory, though added later, takes precedence over
         * NullableSoftLogicJsonAdapterFactory.
         */
        @JvmStatic
        fun createSocketMessageHandler(): Moshi =
            Moshi.Builder()
                .add(
                    PolymorphicJsonAdapterFactory
                        .of(SocketMessage::class.java, "type")
                        .withSubtype(AuctionClosedMessage::class.java, "auctionClosed")
                        .withSubtype(PlacedBidMessage::class.java, "bidsUpdate")
                        .withSubtype(TimeSyncMessage::class.java, "timeSync")
                        .withSubtype(OrderCreatedMessage::class.java, "orderCreated")
                        .withSubtype(LaughingSecondMessage::class.java, "laughingSecond")
                        .withSubtype(GamificationEvent::class.java, "achievementGained")
                        .withSubtype(DuplicatedLotMessage::class.java, "duplicateLotStarted")
                        // Unknown message types decode to null
                        .withDefaultValue(null)
                )
                .addLast(NullableSoftLogicJsonAdapterFactory())
                .add(IndexedJsonAdapterFactory(6))
                .build()

        /**
         * PhoneNumberUtil.getInstance returns a process-wide shared instance, so every injection
         * gets the same object.
         */
        @JvmStatic
        fun providePhoneNumberUtil(loggersDependency: LoggersDependency): PhoneNumberUtil =
            PhoneNumberUtil.getInstance()

        @JvmStatic
        fun provideAuctionsMapApiService(
            configuration: Configuration,
            retrofit: Retrofit
        ): AuctionsMapApiService {
            // The service's endpoints resolve against this Retrofit's base URL and converters.
            return retrofit.create(AuctionsMapApiService::class.java)
        }

        @JvmStatic
        fun provideBannerApiService(
            retrofit: Retrofit
        ): BannerApiService {
            return retrofit.create(BannerApiService::class.java)
        }

        @JvmStatic
        fun provideBadgesApiService(
            retrofit: Retrofit
        ): BadgesApiService {
            return retrofit.create(BadgesApiService::class.java)
        }

        /**
         * Arguments are passed positionally, so their order must follow the MainDependencies
         * constructor.
         */
        @JvmStatic
        fun createLoginPresenter(
            tracker: AnalyticsTracker,
            appAuthDependency: AppAuthDependency
        ): MainDependencies {
            return MainDependencies(
                tracker,
                appAuthDependency
            )
        }

        /**
         * Each call builds a new AccountViewModel; nothing here caches it.
         */
        @JvmStatic
        fun createAccountPresenter(
            logoutUserUseCase: UserLogoutUseCase,
            sharedHelper: SharedHelper,
            playAndWinUseCase: PlayAndWinUseCase,
            favoritesUseCase: FavoritesUseCase,
            getFeatureSettingsUseCase: GetFeatureSettingsUseCase,
            navigationController: NavigationController,
        ): AccountViewModel {
            // Argument order must match the AccountViewModel constructor, because the parameters
            // are not named.
            return AccountViewModel(
                logoutUserUseCase,
                sharedHelper,
                playAndWinUseCase,
                favoritesUseCase,
                getFeatureSettingsUseCase,
                navigationController,
            )
        }

        @JvmStatic
        fun createAddressPresenter(
            updateAddressUseCase: UpdateAddressUseCase, valueHolder: ValueHolder,
            addressFromPostalCodeUseCase: AddressFromPostalCodeUseCase,
            loadingIndicator: LoadingIndicator
        ): AddressViewModel {
            // Argument order must match the AddressViewModel constructor.
            return AddressViewModel(
                updateAddressUseCase,
                valueHolder,
                addressFromPostalCodeUseCase,
                loadingIndicator,
            )
        }

        @JvmStatic
        fun createAlarmPresenter(
            getAlarmAuctionsUseCase: GetAlarmAuctionsUseCase,
            favoritesHelper: FavoritesHelper,
            dialogController: DialogController,
            navigationController: NavigationController,
            tracker: AnalyticsTracker,
            savedAuctionsUseCase: AuctionsSnapshotUseCase
        ): AlarmViewModel {
            // savedAuctionsUseCase fills the AuctionsSnapshotUseCase slot, which comes last in the
            // constructor.
            return AlarmViewModel(
                getAlarmAuctionsUseCase,
                favoritesHelper,
                dialogController,
                navigationController,
                tracker,
                savedAuctionsUseCase
            )
        }

        @JvmStatic
        fun createBadgesPresenter(
            markBadgeSeenUseCase: MarkBadgeSeenUseCase,
            tracker: AnalyticsTracker
        ): AchievementViewModel {
            // Each call builds a new AchievementViewModel with the given tracker.
            return AchievementViewModel(markBadgeSeenUseCase, tracker)
        }
    }
}
