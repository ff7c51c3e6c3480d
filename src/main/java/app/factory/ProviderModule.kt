/*
 * Supplies objects to a dependency graph through static factories: Retrofit-backed API services, a
 * PhoneNumberUtil, a MainDependencies holder and view models assembled from their use cases and
 * helpers. Each factory only calls a constructor, Retrofit.create or PhoneNumberUtil.getInstance
 * and keeps no state of its own, so the graph that calls them decides scope and lifetime. Every
 * service built from the same Retrofit shares its base URL, converters and HTTP client. The class
 * is abstract and implements DependencyProvider, and all of its factories live in the companion
 * object.
 */
package app.factory

import app.auction.AuctionsSnapshotUseCase
import app.auth.AppAuthDependency
import achievement.AchievementViewModel
import app.bridge.ValueHolder
import app.inject.DependencyProvider
import app.lifecycle.SharedHelper
import app.loading.LoadingIndicator
import app.mainui.MainDependencies
import app.tracking.AnalyticsTracker
import com.brasario.featureswitch.usecase.GetFeatureSettingsUseCase
import com.google.gson.internal.Configuration
import com.google.gson.internal.LoggersDependency
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.squareup.moshi.Moshi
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
import retrofit2.Retrofit

abstract class ProviderModule : DependencyProvider {

    companion object {



        @JvmStatic
        fun providePhoneNumberUtil(loggersDependency: LoggersDependency): PhoneNumberUtil =
            PhoneNumberUtil.getInstance()

        @JvmStatic
        fun provideAuctionsMapApiService(
            configuration: Configuration,
            retrofit: Retrofit
        ): AuctionsMapApiService {
            // Retrofit.create builds a runtime proxy for the annotated interface, and that proxy
            // turns each method call into an HTTP request.
            return retrofit.create(AuctionsMapApiService::class.java)
        }

        @JvmStatic
        fun provideBannerApiService(
            retrofit: Retrofit
        ): BannerApiService {
            // Creates a new proxy on each call, but it uses the same client and settings as the
            // other services made from this Retrofit.
            return retrofit.create(BannerApiService::class.java)
        }

        @JvmStatic
        fun provideBadgesApiService(
            retrofit: Retrofit
        ): BadgesApiService {
            return retrofit.create(BadgesApiService::class.java)
        }

        @JvmStatic
        fun createLoginPresenter(
            tracker: AnalyticsTracker,
            appAuthDependency: AppAuthDependency
        ): MainDependencies {
            // Arguments go positionally, so their order must match the MainDependencies
            // constructor: tracker first, then the auth dependency.
            return MainDependencies(
                tracker,
                appAuthDependency
            )
        }

        @JvmStatic
        fun createAccountPresenter(
            logoutUserUseCase: UserLogoutUseCase,
            sharedHelper: SharedHelper,
            playAndWinUseCase: PlayAndWinUseCase,
            favoritesUseCase: FavoritesUseCase,
            getFeatureSettingsUseCase: GetFeatureSettingsUseCase,
            navigationController: NavigationController,
        ): AccountViewModel {
            // Forwards its six dependencies in the same order as its parameters, so reordering
            // either list must be mirrored in the other.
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
            // The value holder sits between the update and postal-code use cases, matching
            // AddressViewModel's constructor order.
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
            // savedAuctionsUseCase is an AuctionsSnapshotUseCase and goes last, after the tracker,
            // as the constructor expects.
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
            // Builds the view model from only the badge-seen use case and the tracker.
            return AchievementViewModel(markBadgeSeenUseCase, tracker)
        }
    }
}
