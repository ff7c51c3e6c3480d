/*
 * Builds every screen's view model by hand for the app's Hilt view-model component. Each public
 * field is a provider that holds only a fixed integer, and calling get() on it runs the matching
 * when branch. That branch reads bindings from appComponent, casts them to concrete types, builds
 * the screen's repositories, use cases and helpers, and then builds the view model itself. Objects
 * kept in a branch's local vals are shared only among the collaborators of that one view model,
 * and everything else is built again on every call. A binding of the wrong type fails with
 * ClassCastException only when its screen is requested, and savedStateHandle reaches only
 * SandboxViewModel, ProfileViewModel, BriviLioViewModel and ReviewsViewModel.
 */
package app.di

import game.GameRepository
import com.brasario.datalayer.user.repository.DefaultUserRepository
import nl.brasario.auctionplatform.consent.model.WebCookieConsentJsonAdapter
import nl.brasario.auctionplatform.consent.usecase.GetConsentCookieUseCase
import nl.brasario.auctionplatform.features.gamification.qualifiogame.presentation.QualifioGameViewModel
import nl.brasario.auctionplatform.features.login.password.presentation.PasswordViewModel
import nl.brasario.auctionplatform.features.user.usecase.LoginUserUseCase
import nl.brasario.auctionplatform.features.user.usecase.RequestMagicLoginLinkUseCase
import nl.brasario.auctionplatform.features.forgotpassword.presentation.ForgotPasswordViewModel
import nl.brasario.auctionplatform.features.forgotpassword.usecase.RequestResetPasswordUseCase
import nl.brasario.auctionplatform.features.resetpassword.usecase.UpdatePasswordWithTokenUseCase
import resetpassword.ResetPasswordViewModel
import app.push.MessageRepository
import holders.ViewModelHolder
import inbox.InboxViewModel
import nl.brasario.auctionplatform.features.message.presentation.MessageViewModel
import nl.brasario.auctionplatform.features.message.usecase.GetInboxMessageUseCase
import nl.brasario.auctionplatform.features.inbox.usecase.GetInboxMessagesUseCase
import android.provider.Settings
import androidx.datastore.core.DataStore
import android.app.DownloadManager
import android.content.Context
import app.location.LocationProvider
import coroutines.CoroutineDispatchers
import kotlinx.coroutines.Dispatchers
import nl.brasario.auctionplatform.features.auctiondetail.usecase.FetchUserLocationUseCase
import nl.brasario.auctionplatform.features.locationdialog.repository.LocationApiService
import nl.brasario.auctionplatform.features.locationdialog.repository.LocationRepository
import nl.brasario.auctionplatform.features.orderdetails.orderlineinfo.presentation.OrderLineInfoViewModel
import nl.brasario.auctionplatform.features.orders.presentation.OrdersViewModel
import nl.brasario.auctionplatform.features.orders.usecase.NewOrderUseCase
import nl.brasario.auctionplatform.storage.database.HammerDatabase
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import nl.brasario.auctionplatform.features.checkout.CheckoutApiService
import nl.brasario.auctionplatform.features.checkout.repository.CheckoutRepository
import nl.brasario.auctionplatform.features.checkout.usecase.GetPaymentLinkUseCase
import nl.brasario.auctionplatform.features.orderdetails.presentation.OrderDetailsViewModel
import nl.brasario.auctionplatform.features.orderdetails.usecase.DownloadPdfUseCase
import nl.brasario.auctionplatform.features.orderdetails.usecase.GetAuctionByProductIdUseCase
import nl.brasario.auctionplatform.features.orders.OrderApiService
import nl.brasario.auctionplatform.features.orders.repository.OrderRepository
import androidx.datastore.preferences.core.Preferences
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.google.gson.internal.b_2
import com.google.gson.internal.c_2
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.internal.GeneratedComponent
import dagger.internal.Provider
import apptentive.com.android.feedback.Apptentive
import app.mainui.MainDependencies
import app.navigation.ForcedUpdateViewModel
import nl.brasario.auctionplatform.core.BaseViewModel
import app.socket.rooms.SocketRoomManager
import com.brasario.featureswitch.usecase.GetFeatureSettingsUseCase
import com.freshchat.consumer.sdk.Freshchat
import deeplinks.DeeplinkProvider
import loading.LoadingIndicator
import nl.brasario.auctionplatform.core.handshakeexception.HandshakeExceptionNotifier
import nl.brasario.auctionplatform.features.account.usecase.GetDashboardUseCase
import nl.brasario.auctionplatform.features.account.usecase.PlayAndWinUseCase
import nl.brasario.auctionplatform.features.auctiondetail.AuctionDetailApiService
import nl.brasario.auctionplatform.features.auctiondetail.repository.AuctionDetailRepository
import nl.brasario.auctionplatform.features.auctiondetail.repository.datasource.AuctionDetailRemoteDataSource
import nl.brasario.auctionplatform.features.content.ContentApiService
import nl.brasario.auctionplatform.features.content.repository.ContentRepository
import nl.brasario.auctionplatform.features.freshdesk.FreshdeskManager
import nl.brasario.auctionplatform.features.main.MainViewModel
import nl.brasario.auctionplatform.features.main.repository.MainApi
import nl.brasario.auctionplatform.features.main.repository.MainRepository
import nl.brasario.auctionplatform.features.main.usecase.GetAuctionOfTheDayUseCase
import nl.brasario.auctionplatform.features.main.usecase.TrackSelligentIdUseCase
import nl.brasario.auctionplatform.socket.SocketEventListeners
import retrofit2.Retrofit
import Ph.ApiServiceHolder
import nl.brasario.auctionplatform.features.partnerinfo.PartnerInfoApiService
import nl.brasario.auctionplatform.features.partnerinfo.presentation.PartnerInfoRepository
import nl.brasario.auctionplatform.features.partnerinfo.presentation.PartnerInfoViewModel
import nl.brasario.auctionplatform.features.partnerinfo.repository.PartnerInfoRepository as DefaultPartnerInfoRepository
import nl.brasario.auctionplatform.features.partnerinfo.usecase.GetPartnerInfoUseCase
import session.SessionManager
import app.auction.AuctionsSnapshotUseCase
import nl.brasario.auctionplatform.app.repository.datasource.AppSettingsLocalDataSource
import nl.brasario.auctionplatform.features.bids.BidsApiService
import nl.brasario.auctionplatform.features.recent.presentation.RecentViewModel
import nl.brasario.auctionplatform.features.favorites.usecase.GetFavoritesUseCase
import channel.ActionChannel
import nl.brasario.auctionplatform.features.bids.presentation.BidsViewModel
import nl.brasario.auctionplatform.features.bids.repository.BidsRepository
import nl.brasario.auctionplatform.features.bids.usecase.GetRecentAuctionsUseCase
import app.auction.ShareLinkBuilder
import app.flow.AuctionSnapshotViewModel
import app.holder.ErrorMapper
import app.tracking.AnalyticsTracker
import achievement.AchievementViewModel
import nl.brasario.auctionplatform.features.gamification.badges.usecase.MarkBadgeSeenUseCase
import com.brasario.compose.features.appsettings.usecase.GetAdvertisingIdUseCase
import com.brasario.compose.features.appsettings.viewmodel.AppSettingsViewModel
import com.brasario.compose.features.appsettings.viewmodel.CustomEndpointViewModel
import com.brasario.compose.features.appsettings.viewmodel.RecentEndpointsViewModel
import com.brasario.compose.features.sandbox.SandboxViewModel
import com.brasario.auctionplatfrom.features.reviews.presentation.viewmodel.ReviewsViewModel
import app.appbar.TestScreenContainerViewModel
import com.brasario.datalayer.review.repository.DefaultReviewRepository
import com.brasario.domain.review.usecase.GetReviewInvitationUseCase
import com.brasario.models.auction.category.Category
import com.google.firebase.analytics.FirebaseAnalytics
import com.squareup.moshi.Moshi
import com.urbanairship.UAirship
import nl.brasario.auctionplatform.banner.repository.BannerRepository
import nl.brasario.auctionplatform.core.dialog.DialogController
import nl.brasario.auctionplatform.core.navigation.NavigationController
import nl.brasario.auctionplatform.features.categories.presentation.CategoriesViewModel
import nl.brasario.auctionplatform.features.category.presentation.CategoryViewModel
import nl.brasario.auctionplatform.features.category.usecase.FindParentCategoryUseCase
import app.di2.RepositoryBundle
import resources.ResourceProvider
import nl.brasario.auctionplatform.features.categories.repository.CategoriesRepository
import nl.brasario.auctionplatform.features.categorypicker.presentation.CategoryPickerViewModel
import nl.brasario.auctionplatform.features.categorypicker.usecase.GetCategoryPickerUseCase
import tracking.screen.ScreenTracker
import app.codec.ApiProvider
import nl.brasario.auctionplatform.features.map.presentation.AuctionsMapViewModel
import nl.brasario.auctionplatform.features.map.repository.AuctionsMapRepository
import nl.brasario.auctionplatform.features.map.usecase.GetAuctionsInAreaUseCase
import nl.brasario.auctionplatform.features.map.usecase.GetMapCategoriesUseCase
import nl.brasario.auctionplatform.features.map.usecase.ListenMapAuctionUseCase
import nl.brasario.auctionplatform.features.map.usecase.RefreshExpiredMapAuctionUseCase
import local.SearchLocalDataSource
import network.CategoriesApiServiceHolder
import nl.brasario.auctionplatform.features.search.presentation.SearchViewModel
import nl.brasario.auctionplatform.features.search.repository.SearchRepository
import nl.brasario.auctionplatform.features.searchresults.presentation.SearchResultsViewModel
import nl.brasario.auctionplatform.features.searchresults.usecase.GetSearchResultsUseCase
import search.SearchHistoryRepository
import config.AppConfig
import nl.brasario.auctionplatform.features.consent.usecase.EnableUrbanAirshipUseCase
import nl.brasario.auctionplatform.features.customerservice.presentation.CustomerServiceViewModel
import nl.brasario.auctionplatform.features.completeyourprofile.presentation.CompleteProfileViewModel
import nl.brasario.auctionplatform.features.locationdialog.presentation.LocationViewModel
import nl.brasario.auctionplatform.features.locationdialog.usecase.GetAutoCompleteCityUseCase
import nl.brasario.auctionplatform.features.locationdialog.usecase.LocationUseCases
import nl.brasario.auctionplatform.features.customerservice.repository.CustomerServiceRepository
import nl.brasario.auctionplatform.features.customerservice.usecase.GetCustomerServiceLinkUseCase
import nl.brasario.auctionplatform.routing.HammerUrlProvider
import model.ConsentMessage
import nl.brasario.auctionplatform.features.consent.presentation.ConsentViewModel
import nl.brasario.auctionplatform.features.consent.details.ConsentDetailsViewModel
import nl.brasario.auctionplatform.features.favorites.FavoritesHelper
import nl.brasario.auctionplatform.features.favorites.repository.FavoritesRepository
import nl.brasario.auctionplatform.features.favorites.usecase.FavoritesUseCase
import nl.brasario.auctionplatform.features.inyourarea.presentation.InYourAreaViewModel
import nl.brasario.auctionplatform.features.inyourarea.usecase.GetAuctionsByLocationUseCase
import nl.brasario.auctionplatform.features.inyourarea.usecase.GetLastKnownCityUseCase
import nl.brasario.auctionplatform.features.home.presentation.HomeViewModel
import nl.brasario.auctionplatform.features.home.repository.HomeRepository
import nl.brasario.auctionplatform.features.home.usecase.ApptentiveLoggerUseCase
import nl.brasario.auctionplatform.features.home.usecase.GetContinueBiddingUseCase
import nl.brasario.auctionplatform.features.home.usecase.GetHomeCategoriesUseCase
import nl.brasario.auctionplatform.features.home.usecase.GetHomePageUseCase
import nl.brasario.auctionplatform.features.languagepromo.presentation.LanguagePromoViewModel
import nl.brasario.auctionplatform.features.languageregion.presentation.LanguageRegionViewModel
import nl.brasario.auctionplatform.features.languageregion.usecase.SwitchRegionUseCase
import nl.brasario.auctionplatform.features.user.usecase.UserLogoutUseCase
import com.google.common.collect.ImmutableSet
import gateway.CategoryGateway
import nl.brasario.auctionplatform.features.notificationpromo.usecase.NotificationPromoUseCase
import nl.brasario.auctionplatform.features.splashscreen.presentation.RoutingViewModel
import nl.brasario.auctionplatform.features.splashscreen.usecase.CheckConsentUseCase
import nl.brasario.auctionplatform.features.maintenance.repository.MaintenanceApiService
import nl.brasario.auctionplatform.features.updatetime.presentation.UpdateTimeViewModel
import nl.brasario.auctionplatform.features.updatetime.usecase.HasHandshakeExceptionUseCase
import nl.brasario.auctionplatform.settings.LanguageRepository
import nl.brasario.auctionplatform.settings.SettingsStorage
import nl.brasario.auctionplatform.settings.SwitchLanguageUseCase
import nl.brasario.auctionplatform.util.ServerTimeProvider
import preferences.NightModePreferences
import registration.RegisterUserUseCase
import repository.NotificationPromoRepository
import shortcuts.ShortcutPublisher
import app.holder3.TaggedHolder
import android.app.NotificationManager
import countries.SupportedCountriesUseCase
import nl.brasario.auctionplatform.features.alarm.repository.datasource.AlarmSettingsStore
import nl.brasario.auctionplatform.features.alarm.presentation.AlarmViewModel
import nl.brasario.auctionplatform.features.alarm.usecase.GetAlarmAuctionsUseCase
import com.google.i18n.phonenumbers.PhoneNumberUtil
import formatting.PhoneNumberFormatter
import nl.brasario.auctionplatform.features.account.repository.AccountRepository
import nl.brasario.auctionplatform.features.account.usecase.CheckPhoneNumberUseCase
import nl.brasario.auctionplatform.features.account.usecase.VerifyEmailUseCase
import nl.brasario.auctionplatform.features.profile.sections.contactinfo.presentation.ContactInfoViewModel
import nl.brasario.auctionplatform.features.profile.sections.contactinfo.usecase.UpdateEmailUseCase
import nl.brasario.auctionplatform.features.profile.sections.contactinfo.usecase.UpdatePhoneNumberUseCase
import verification.PhoneValidator
import nl.brasario.auctionplatform.features.profile.presentation.ProfileViewModel
import nl.brasario.auctionplatform.features.profile.usecase.VerifiedPhoneNumberChangedUseCase
import nl.brasario.auctionplatform.features.profile.sections.address.AddressApiService
import nl.brasario.auctionplatform.features.profile.sections.address.presentation.AddressViewModel
import nl.brasario.auctionplatform.features.profile.sections.address.repository.AddressRepository
import nl.brasario.auctionplatform.features.profile.sections.address.repository.datasource.AddressRemoteDataSource
import nl.brasario.auctionplatform.features.profile.sections.address.usecase.AddressFromPostalCodeUseCase
import nl.brasario.auctionplatform.features.profile.sections.address.usecase.UpdateAddressUseCase
import nl.brasario.auctionplatform.features.profile.sections.editpassword.presentation.EditPasswordViewModel
import nl.brasario.auctionplatform.features.profile.sections.editpassword.usecase.UpdatePasswordUseCase
import nl.brasario.auctionplatform.features.profile.sections.newsletter.presentation.NewsletterViewModel
import nl.brasario.auctionplatform.features.profile.sections.newsletter.usecase.UpdateNewsletterPreferenceUseCase
import nl.brasario.auctionplatform.features.profile.sections.notification.presentation.NotificationViewModel
import nl.brasario.auctionplatform.features.profile.sections.notification.usecase.UpdateNotificationPreferenceUseCase
import nl.brasario.auctionplatform.features.profile.sections.personalinfo.presentation.PersonalInfoViewModel
import nl.brasario.auctionplatform.features.profile.sections.personalinfo.usecase.UpdatePersonalInfoUseCase
import nl.brasario.auctionplatform.features.testscreen.customep.presentation.TestScreenCustomEpViewModel
import recentep.TestScreenRecentEpViewModel
import maintenance.MaintenanceViewModel
import nl.brasario.auctionplatform.features.account.presentation.AccountViewModel
import nl.brasario.auctionplatform.features.gamification.badges.BadgesApiService
import nl.brasario.auctionplatform.features.gamification.badges.presentation.BadgesViewModel
import nl.brasario.auctionplatform.features.gamification.badges.repository.BadgesRepository
import nl.brasario.auctionplatform.features.maintenance.usecase.ExponentialBackoffUseCase
import nl.brasario.auctionplatform.features.phoneverify.presentation.PhoneVerifyViewModel
import nl.brasario.auctionplatform.features.phoneverify.usecase.VerifyPhoneUseCase
import nl.brasario.auctionplatform.features.registration.presentation.RegistrationViewModel
import nl.brasario.auctionplatform.features.user.usecase.RefreshUserUseCase
import nl.brasario.auctionplatform.features.user.usecase.RequestNewCodeUseCase
import nl.brasario.auctionplatform.features.user.usecase.UserRegisterUseCase
import nl.brasario.auctionplatform.features.gamification.scorecard.ScorecardApiService
import nl.brasario.auctionplatform.features.gamification.scorecard.presentation.ScorecardViewModel
import nl.brasario.auctionplatform.features.gamification.scorecard.repository.ScorecardRepository
import nl.brasario.auctionplatform.features.gamification.scorecard.usecase.ScorecardUseCase
import promo.NotificationPromoViewModel
import repository.RegistrationRepository
import verification.ResendCodeTextUseCase
import nl.brasario.auctionplatform.features.account.usecase.CheckEmailUseCase
import nl.brasario.auctionplatform.features.account.usecase.SocialLoginUseCase
import nl.brasario.auctionplatform.features.login.presentation.LoginViewModel
import androidx.core.app.NotificationManagerCompat
import com.brasario.domain.review.usecase.TopFiveAuctionReviewsUseCase
import nl.brasario.auctionplatform.dynamictheme.ThemeProvider
import nl.brasario.auctionplatform.features.activebid.ActiveBidNotificationStarter
import nl.brasario.auctionplatform.features.auctiondetail.presentation.SingleAuctionDetailViewModel
import nl.brasario.auctionplatform.features.auctiondetail.usecase.AuctionAlarmUseCase
import nl.brasario.auctionplatform.features.auctiondetail.usecase.AuctionTimerUseCase
import nl.brasario.auctionplatform.features.auctiondetail.usecase.BuyLaughingSecondUseCase
import nl.brasario.auctionplatform.features.auctiondetail.usecase.DuplicateLotListener
import nl.brasario.auctionplatform.features.auctiondetail.usecase.GetAuctionDetailUseCase
import nl.brasario.auctionplatform.features.auctiondetail.usecase.GetAuctionProgressColor
import nl.brasario.auctionplatform.features.auctiondetail.usecase.GetRelatedAuctionsUseCase
import nl.brasario.auctionplatform.features.auctiondetail.usecase.PlaceBidUseCase
import nl.brasario.auctionplatform.features.brivilio.usecase.BriviLioUseCase
import nl.brasario.auctionplatform.features.brivilio.usecase.LotIdListenerUseCase
import nl.brasario.auctionplatform.features.brivilio.presentation.BriviLioViewModel
import nl.brasario.auctionplatform.features.favorites.FavoritesApiService
import nl.brasario.auctionplatform.features.recent.usecase.GetRecentlyViewedAuctionsUseCase

/**
 * A view model's component: one provider a view model that the app's factory can create, each building a new
 * view model from the app-wide bindings of [appComponent] on every call.
 */
class FeatureProvider(
    @JvmField val appComponent: AppComponent,
    @JvmField val retainedComponent: ProviderModule,
    @JvmField val sharedState: c_2,
    @JvmField val savedStateHandle: SavedStateHandle,
) : ViewModelComponent, GeneratedComponent {
    /**
     * Each provider stores just this component and an index, so nothing is built until get() runs.
     * Passing this from a field initializer works because get() reads only constructor properties,
     * and Kotlin assigns those before any of these initializers run. The integer is the only link
     * between a field and its when branch. Renumbering a field or a branch without changing the
     * other silently changes which view model that field produces.
     */
    @JvmField val accountViewModelProvider: Provider<ViewModel> = ViewModelSwitch(this, 0)
    @JvmField val afterAccountViewModelProvider: Provider<ViewModel> = ViewModelSwitch(this, 1)
    @JvmField val addressViewModelProvider: Provider<ViewModel> = ViewModelSwitch(this, 2)
    @JvmField val alarmViewModelProvider: Provider<ViewModel> = ViewModelSwitch(this, 3)
    @JvmField val afterAlarmViewModelProvider: Provider<ViewModel> = ViewModelSwitch(this, 4)
    @JvmField val appSettingsViewModelProvider: Provider<ViewModel> = ViewModelSwitch(this, 5)
    /**
     * get() builds AuctionSnapshotViewModel from the app's AuctionsSnapshotUseCase binding and a
     * ShareLinkBuilder made from the endpoint string.
     */
    @JvmField val afterAppSettingsViewModelProvider: Provider<ViewModel> = ViewModelSwitch(this, 6)
    /**
     * get() builds AuctionsMapViewModel, which combines user location lookup, an area search,
     * map-auction listening, a refresh of expired map auctions and the map categories.
     */
    @JvmField val mapViewModelProvider: Provider<ViewModel> = ViewModelSwitch(this, 7)
    @JvmField val badgesViewModelProvider: Provider<ViewModel> = ViewModelSwitch(this, 8)
    @JvmField val bidsViewModelProvider: Provider<ViewModel> = ViewModelSwitch(this, 9)
    @JvmField val categoriesViewModelProvider: Provider<ViewModel> = ViewModelSwitch(this, 10)
    /**
     * get() builds CategoryPickerViewModel, whose picker use case and ScreenTracker start from the
     * same all-auctions Category.
     */
    @JvmField val afterCategoriesViewModelProvider: Provider<ViewModel> = ViewModelSwitch(this, 11)
    @JvmField val categoryViewModelProvider: Provider<ViewModel> = ViewModelSwitch(this, 12)
    /**
     * get() builds the change-phone-number view model, whose branch names that class by its full
     * package path.
     */
    @JvmField val changePhoneNumberViewModelProvider: Provider<ViewModel> = ViewModelSwitch(this, 13)
    @JvmField val completeYourProfileViewModelProvider: Provider<ViewModel> = ViewModelSwitch(this, 14)
    @JvmField val consentDetailsViewModelProvider: Provider<ViewModel> = ViewModelSwitch(this, 15)
    @JvmField val consentViewModelProvider: Provider<ViewModel> = ViewModelSwitch(this, 16)
    @JvmField val contactInfoViewModelProvider: Provider<ViewModel> = ViewModelSwitch(this, 17)
    /**
     * get() builds CustomEndpointViewModel, whose only dependency is a settings updater from
     * AppComponent.createSettingsUpdater.
     */
    @JvmField val secondAppSettingsViewModelProvider: Provider<ViewModel> = ViewModelSwitch(this, 18)
    @JvmField val customerServiceViewModelProvider: Provider<ViewModel> = ViewModelSwitch(this, 19)
    /**
     * get() builds BriviLioViewModel. Apart from the single auction detail, it is the only view
     * model here that receives a BriviLioUseCase.
     */
    @JvmField val briviLioViewModelProvider: Provider<ViewModel> = ViewModelSwitch(this, 20)
    @JvmField val editPasswordViewModelProvider: Provider<ViewModel> = ViewModelSwitch(this, 21)
    @JvmField val forcedUpdateViewModelProvider: Provider<ViewModel> = ViewModelSwitch(this, 22)
    @JvmField val forgotPasswordViewModelProvider: Provider<ViewModel> = ViewModelSwitch(this, 23)
    @JvmField val homeViewModelProvider: Provider<ViewModel> = ViewModelSwitch(this, 24)
    @JvmField val inYourAreaViewModelProvider: Provider<ViewModel> = ViewModelSwitch(this, 25)
    /**
     * get() builds InboxViewModel over whatever MessageRepository.shared() returns.
     */
    @JvmField val afterInYourAreaViewModelProvider: Provider<ViewModel> = ViewModelSwitch(this, 26)
    /**
     * get() builds LanguagePromoViewModel.
     */
    @JvmField val secondAfterInYourAreaViewModelProvider: Provider<ViewModel> = ViewModelSwitch(this, 27)
    /**
     * get() builds LanguageRegionViewModel, whose region switch also takes a logout use case.
     */
    @JvmField val thirdAfterInYourAreaViewModelProvider: Provider<ViewModel> = ViewModelSwitch(this, 28)
    /**
     * get() builds LocationViewModel, in which a single LocationRepository backs every location
     * use case.
     */
    @JvmField val locationDialogViewModelProvider: Provider<ViewModel> = ViewModelSwitch(this, 29)
    @JvmField val afterLocationDialogViewModelProvider: Provider<ViewModel> = ViewModelSwitch(this, 30)
    @JvmField val loginViewModelProvider: Provider<ViewModel> = ViewModelSwitch(this, 31)
    @JvmField val mainViewModelProvider: Provider<ViewModel> = ViewModelSwitch(this, 32)
    /**
     * get() builds MainDependencies from an AnalyticsTracker and the analytics object that tracker
     * is built from.
     */
    @JvmField val afterMainViewModelProvider: Provider<ViewModel> = ViewModelSwitch(this, 33)
    /**
     * get() builds MessageViewModel for a single inbox message.
     */
    @JvmField val messageViewModelProvider: Provider<ViewModel> = ViewModelSwitch(this, 34)
    @JvmField val newsletterViewModelProvider: Provider<ViewModel> = ViewModelSwitch(this, 35)
    /**
     * get() builds NotificationPromoViewModel.
     */
    @JvmField val afterNewsletterViewModelProvider: Provider<ViewModel> = ViewModelSwitch(this, 36)
    @JvmField val notificationViewModelProvider: Provider<ViewModel> = ViewModelSwitch(this, 37)
    @JvmField val orderDetailsViewModelProvider: Provider<ViewModel> = ViewModelSwitch(this, 38)
    @JvmField val orderLineInfoViewModelProvider: Provider<ViewModel> = ViewModelSwitch(this, 39)
    @JvmField val ordersViewModelProvider: Provider<ViewModel> = ViewModelSwitch(this, 40)
    @JvmField val afterOrdersViewModelProvider: Provider<ViewModel> = ViewModelSwitch(this, 41)
    @JvmField val passwordViewModelProvider: Provider<ViewModel> = ViewModelSwitch(this, 42)
    @JvmField val personalInfoViewModelProvider: Provider<ViewModel> = ViewModelSwitch(this, 43)
    @JvmField val afterPersonalInfoViewModelProvider: Provider<ViewModel> = ViewModelSwitch(this, 44)
    @JvmField val phoneVerifyViewModelProvider: Provider<ViewModel> = ViewModelSwitch(this, 45)
    @JvmField val profileViewModelProvider: Provider<ViewModel> = ViewModelSwitch(this, 46)
    @JvmField val qualifioGameViewModelProvider: Provider<ViewModel> = ViewModelSwitch(this, 47)
    /**
     * get() builds RecentEndpointsViewModel around a new settings updater.
     */
    @JvmField val thirdAppSettingsViewModelProvider: Provider<ViewModel> = ViewModelSwitch(this, 48)
    @JvmField val recentViewModelProvider: Provider<ViewModel> = ViewModelSwitch(this, 49)
    @JvmField val afterRecentViewModelProvider: Provider<ViewModel> = ViewModelSwitch(this, 50)
    @JvmField val secondAfterRecentViewModelProvider: Provider<ViewModel> = ViewModelSwitch(this, 51)
    @JvmField val registrationViewModelProvider: Provider<ViewModel> = ViewModelSwitch(this, 52)
    /**
     * get() builds ResetPasswordViewModel, which updates the password using a token.
     */
    @JvmField val afterRegistrationViewModelProvider: Provider<ViewModel> = ViewModelSwitch(this, 53)
    @JvmField val reviewsViewModelProvider: Provider<ViewModel> = ViewModelSwitch(this, 54)
    /**
     * get() builds RoutingViewModel, the splash screen's view model.
     */
    @JvmField val splashScreenViewModelProvider: Provider<ViewModel> = ViewModelSwitch(this, 55)
    @JvmField val sandboxViewModelProvider: Provider<ViewModel> = ViewModelSwitch(this, 56)
    @JvmField val scoreCardViewModelProvider: Provider<ViewModel> = ViewModelSwitch(this, 57)
    @JvmField val searchResultsViewModelProvider: Provider<ViewModel> = ViewModelSwitch(this, 58)
    @JvmField val searchViewModelProvider: Provider<ViewModel> = ViewModelSwitch(this, 59)
    @JvmField val auctionDetailViewModelProvider: Provider<ViewModel> = ViewModelSwitch(this, 60)
    @JvmField val afterAuctionDetailViewModelProvider: Provider<ViewModel> = ViewModelSwitch(this, 61)
    /**
     * get() builds TestScreenContainerViewModel.
     */
    @JvmField val secondAfterAuctionDetailViewModelProvider: Provider<ViewModel> = ViewModelSwitch(this, 62)
    /**
     * get() builds TestScreenCustomEpViewModel.
     */
    @JvmField val customEpViewModelProvider: Provider<ViewModel> = ViewModelSwitch(this, 63)
    /**
     * get() builds TestScreenRecentEpViewModel.
     */
    @JvmField val afterCustomEpViewModelProvider: Provider<ViewModel> = ViewModelSwitch(this, 64)
    @JvmField val secondAfterCustomEpViewModelProvider: Provider<ViewModel> = ViewModelSwitch(this, 65)
    /**
     * get() builds UpdateTimeViewModel, whose maintenance service is created lazily.
     */
    @JvmField val thirdAfterCustomEpViewModelProvider: Provider<ViewModel> = ViewModelSwitch(this, 66)
    @JvmField val maintenanceViewModelProvider: Provider<ViewModel> = ViewModelSwitch(this, 67)
    @JvmField val partnerInfoViewModelProvider: Provider<ViewModel> = ViewModelSwitch(this, 68)
    // Gamification: the achievement dialog's view model.
    @JvmField val achievementViewModelProvider: Provider<ViewModel> = ViewModelSwitch(this, 69)
    // Login: the registration magic-link screen's view model.
    @JvmField val registrationMagicLinkViewModelProvider: Provider<ViewModel> = ViewModelSwitch(this, 70)
    // Spin the wheel: the spin-the-wheel dialog's view model.
    @JvmField val spinWheelViewModelProvider: Provider<ViewModel> = ViewModelSwitch(this, 71)

    /** Builds the view model with index [id]; the indices follow the order of the fields above. */
    @Suppress("UNCHECKED_CAST")
    private class ViewModelSwitch(private val component: FeatureProvider, private val id: Int) : Provider<ViewModel> {
        // Each call runs the branch for id again, so every call builds a new view model and a new
        // set of locally built collaborators. An id with no branch reaches the else arm and throws
        // AssertionError carrying that id. The when is an expression, so every branch must yield a
        // ViewModel subtype; that is what lets the result be returned as ViewModel without a
        // further cast.
        override fun get(): ViewModel {
            // Every binding below is read through this one AppComponent. Most reads go through
            // providers such as provider26 or retrofitProvider and are cast to the type the
            // constructor expects. A binding of another type makes that cast throw
            // ClassCastException only at the moment this screen's view model is requested, not
            // when the component is built.
            val app = component.appComponent
            // Branches are not ordered by index or by field, so look up a screen by its number. A
            // branch's local vals are the only objects shared among that view model's
            // collaborators.
            val viewModel = when (id) {
                // Home screen. homeRepository, favoritesRepository and bannerRepository are read
                // once. As a result, the page loader, the continue-bidding use case, the favorites
                // helper and the view model itself all receive the same instances from this call.
                24 -> {
                    val homeRepository = app.provider26.get() as HomeRepository
                    val favoritesRepository = app.provider13.get() as FavoritesRepository
                    val bannerRepository = app.provider25.get() as BannerRepository
                    // One GetReviewInvitationUseCase is passed both into GetHomePageUseCase and,
                    // as the last argument, straight to HomeViewModel. The page loader and the
                    // view model therefore call the same use case object.
                    val reviewInvitationUseCase = GetReviewInvitationUseCase(app.provider27.get() as DefaultReviewRepository, app.timeProvider())
                    // This analytics object is shared by the favorites use case, the
                    // continue-bidding use case and the view model.
                    val analytics = app.analytics()
                    // Arguments must follow HomeViewModel's constructor order.
                    // createSocketListener(app) is called once for the page use case and once for
                    // the continue-bidding use case. FavoritesHelper wraps a FavoritesUseCase
                    // built on the same favoritesRepository that the page loader reads. The
                    // categories use case takes two Category bindings, from allAuctionsProvider
                    // and newAuctionsProvider, in that order.
                    HomeViewModel(
                        GetHomePageUseCase(homeRepository, app.user(), AppComponent.createSocketListener(app), favoritesRepository, bannerRepository, reviewInvitationUseCase),
                        FavoritesHelper(FavoritesUseCase(favoritesRepository, analytics, app.crashReporter(), ErrorMapper(app.moshiProvider.get() as Moshi, app.crashReporter()), app.user())),
                        app.dialogControllerProvider.get() as DialogController,
                        app.navigationControllerProvider.get() as NavigationController,
                        AppComponent.createWelcomeUseCase(app),
                        ApptentiveLoggerUseCase(Apptentive, app.consentRepository()),
                        app.routingUseCase(),
                        homeRepository,
                        bannerRepository,
                        GetHomeCategoriesUseCase(app.categoriesRepositoryProvider.get() as CategoriesRepository, app.allAuctionsProvider.get() as Category, app.newAuctionsProvider.get() as Category, app.crashReporter()),
                        GetContinueBiddingUseCase(homeRepository, app.user(), AppComponent.createSocketListener(app), app.crashReporter(), analytics),
                        analytics,
                        app.auctionsSnapshotUseCaseProvider.get() as AuctionsSnapshotUseCase,
                        NotificationPromoUseCase(app.provider28.get() as NotificationPromoRepository, ServerTimeProvider()),
                        reviewInvitationUseCase,
                    )
                }
                // App settings screen. The device ID, version name and package name are read once
                // here and passed in as plain values, so the view model holds whatever they were
                // when it was built.
                5 -> {
                    val context = app.applicationContextModule.context
                    // ANDROID_ID comes from Settings.Secure. getPackageInfo with flags 0 looks up
                    // this app's own package, and versionName, which can be null, becomes an empty
                    // string through orEmpty(). CoroutineDispatchers takes IO, Default and Main in
                    // that order.
                    AppSettingsViewModel(
                        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID),
                        context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty(),
                        // The build variant is shown by its package name.
                        context.packageName,
                        AppComponent.createSettingsUpdater(app),
                        GetAdvertisingIdUseCase(context, app.crashReporter()),
                        AnalyticsTracker(app.analytics(), 0),
                        app.provider15.get() as SettingsStorage,
                        CoroutineDispatchers(Dispatchers.IO, Dispatchers.Default, Dispatchers.Main),
                    )
                }
                // Custom endpoint screen. A new settings updater is its only dependency.
                18 -> CustomEndpointViewModel(AppComponent.createSettingsUpdater(app))
                // Complete-your-profile screen. The PhoneNumberUtil, one TaggedHolder error parser
                // and one PhoneValidator are built once and passed to several collaborators.
                14 -> {
                    // PhoneNumberUtil.getInstance() returns libphonenumber's shared instance, so
                    // the other branches that call it get the same object.
                    val phoneNumberUtil = PhoneNumberUtil.getInstance()
                    // This one TaggedHolder is the error parser for the phone-number update,
                    // new-code request, personal-info update and phone check. All four therefore
                    // map server errors through the same instance.
                    val errorParser = TaggedHolder(AppComponent.createHammerResponseAdapter(app), app.crashReporter())
                    // The single PhoneValidator is passed twice, filling two constructor
                    // parameters with the same object.
                    val phoneValidator = PhoneValidator(phoneNumberUtil)
                    // app.user() is passed directly and into three use cases.
                    // CheckPhoneNumberUseCase reaches the account API through an AccountRepository
                    // over ApiProvider on the current Retrofit.
                    CompleteProfileViewModel(
                        app.userRepository(),
                        app.user(),
                        UpdatePhoneNumberUseCase(app.user(), errorParser, app.crashReporter()),
                        phoneValidator,
                        phoneValidator,
                        app.loadingIndicatorProvider.get() as LoadingIndicator,
                        RequestNewCodeUseCase(app.user(), errorParser, app.crashReporter()),
                        UpdatePersonalInfoUseCase(app.user(), errorParser, app.crashReporter()),
                        CheckPhoneNumberUseCase(AccountRepository(ApiProvider(app.retrofitProvider.get() as Retrofit)), phoneNumberUtil, errorParser, app.crashReporter()),
                        phoneNumberUtil,
                        app.navigationControllerProvider.get() as NavigationController,
                    )
                }
                // Location dialog. A single LocationRepository, combining the database's
                // autocomplete-history DAO with a Retrofit LocationApiService, backs city
                // autocomplete, the current-location lookup and the LocationUseCases object.
                29 -> {
                    val retrofit = app.retrofitProvider.get() as Retrofit
                    val context = app.applicationContextModule.context
                    // retrofit.create builds the LocationApiService proxy immediately, unlike the
                    // lazy { } wrappers that other branches use for their services.
                    val locationRepository = LocationRepository((app.hammerDatabaseProvider.get() as HammerDatabase).autoCompleteHistoryDao(), retrofit.create(LocationApiService::class.java))
                    // The LocationUseCases object is passed twice, so two view-model parameters
                    // hold the same instance.
                    val locationUseCases = LocationUseCases(locationRepository)
                    // FetchUserLocationUseCase gets the application context twice, directly and
                    // through a new LocationProvider, together with a fresh dispatcher holder of
                    // IO, Default and Main.
                    LocationViewModel(
                        GetAutoCompleteCityUseCase(locationRepository),
                        FetchUserLocationUseCase(
                            context,
                            LocationProvider(context),
                            locationRepository,
                            CoroutineDispatchers(Dispatchers.IO, Dispatchers.Default, Dispatchers.Main),
                        ),
                        locationUseCases,
                        locationUseCases,
                        AnalyticsTracker(app.analytics(), 0),
                    )
                }
                // Customer service screen. HammerUrlProvider gets the endpoint string and a link
                // use case over a new CustomerServiceRepository. The same pair is built again, in
                // the same way, in the consent, login, phone-verify, forgot-password,
                // reset-password and QualifioGameViewModel branches.
                19 -> CustomerServiceViewModel(
                    app.provider29.get() as FreshdeskManager,
                    HammerUrlProvider(
                        app.endpointProvider.get() as String,
                        GetCustomerServiceLinkUseCase(app.user(), CustomerServiceRepository(AppComponent.createCustomerServiceValueHolder(app)), app.crashReporter()),
                    ),
                )
                // Recent endpoints screen. Like the custom-endpoint screen, it gets only a new
                // settings updater.
                48 -> RecentEndpointsViewModel(AppComponent.createSettingsUpdater(app))
                // SandboxViewModel receives this component's SavedStateHandle, so it sees the
                // arguments and saved values of the screen that owns it.
                56 -> SandboxViewModel(component.savedStateHandle)
                // Language promo. One LanguageRepository is passed to the view model and also into
                // SwitchLanguageUseCase, so both work on the same repository object.
                27 -> {
                    val languageRepository = LanguageRepository()
                    LanguagePromoViewModel(languageRepository, SwitchLanguageUseCase(languageRepository))
                }
                // Region switch. The SettingsStorage from provider15 is used twice: it is stored
                // in the gateway and passed straight to the view model as the second argument.
                28 -> {
                    val settingsStorage = app.provider15.get() as SettingsStorage
                    // The switch flips the region the splash stored in the app's settings.
                    val settingsGateway = CategoryGateway()
                    // store is set as a property after construction but before the gateway is
                    // handed to SwitchRegionUseCase, so the use case never receives the gateway
                    // without it.
                    settingsGateway.store = settingsStorage
                    // The logout use case receives a Guava ImmutableSet holding the review
                    // repository and app.user(). ImmutableSet.of keeps the given order and
                    // silently drops the second element if the two are equal.
                    LanguageRegionViewModel(
                        SwitchRegionUseCase(settingsGateway, UserLogoutUseCase(ImmutableSet.of(app.provider27.get() as DefaultReviewRepository, app.user()))),
                        settingsStorage,
                    )
                }
                // Main screen. retrofit and the SocketRoomManager are read once. mainRepository is
                // shared by the ID-tracking use case and the auction-of-the-day use case.
                32 -> {
                    val retrofit = app.retrofitProvider.get() as Retrofit
                    // Two separate SocketEventListeners objects are built on this manager: one
                    // goes into the dashboard use case and the other goes straight to the view
                    // model.
                    val socketRoomManager = app.socketRoomManagerProvider.get() as SocketRoomManager
                    // The MainApi proxy is created right away. The ContentApiService used by
                    // PlayAndWinUseCase stays inside lazy until its ContentRepository first reads
                    // it.
                    val mainRepository = MainRepository(retrofit.create(MainApi::class.java))
                    // The dashboard use case also takes a SessionManager around
                    // Freshchat.getInstance on the application context, plus the FreshdeskManager
                    // from provider29. The view model takes both app.routingUseCase() and
                    // app.requiresUpdateUseCase(), which are also used by the splash branch.
                    MainViewModel(
                        GetDashboardUseCase(
                            app.user(),
                            AuctionDetailRepository(AuctionDetailRemoteDataSource(retrofit.create(AuctionDetailApiService::class.java))),
                            SocketEventListeners(socketRoomManager),
                            AppComponent.createSocketListener(app),
                            SessionManager(Freshchat.getInstance(app.applicationContextModule.context)),
                            app.provider29.get() as FreshdeskManager,
                        ),
                        app.requiresUpdateUseCase(),
                        app.deeplinkProviderProvider.get() as DeeplinkProvider,
                        app.routingUseCase(),
                        app.navigationControllerProvider.get() as NavigationController,
                        app.loadingIndicatorProvider.get() as LoadingIndicator,
                        PlayAndWinUseCase(ContentRepository(lazy { retrofit.create(ContentApiService::class.java) }), app.crashReporter()),
                        SocketEventListeners(socketRoomManager),
                        app.userRepository(),
                        app.featureSettingsUseCaseProvider.get() as GetFeatureSettingsUseCase,
                        app.provider30.get() as HandshakeExceptionNotifier,
                        TrackSelligentIdUseCase(mainRepository),
                        GetAuctionOfTheDayUseCase(mainRepository, app.crashReporter()),
                        app.auctionsSnapshotUseCaseProvider.get() as AuctionsSnapshotUseCase,
                        app.analytics(),
                    )
                }
                // MainDependencies is built from one analytics() result, passed both raw and
                // inside a new AnalyticsTracker.
                33 -> {
                    val analytics = app.analytics()
                    MainDependencies(AnalyticsTracker(analytics, 0), analytics)
                }
                // Splash routing. analytics, settingsStorage and consentRepository are read once.
                // CheckConsentUseCase and the view model therefore query the same consent
                // repository object, and the AnalyticsTracker is built on the same analytics
                // passed alongside it.
                55 -> {
                    val analytics = app.analytics()
                    // settingsStorage goes into RegisterUserUseCase and is also passed straight to
                    // the view model.
                    val settingsStorage = app.provider15.get() as SettingsStorage
                    val consentRepository = app.consentRepository()
                    // FirebaseAnalytics.getInstance returns the process-wide Firebase Analytics
                    // object. The Urban Airship instance from provider56 is wrapped by
                    // EnableUrbanAirshipUseCase, and NightModePreferences reads the Preferences
                    // DataStore from provider12.
                    RoutingViewModel(
                        app.routingUseCase(),
                        consentRepository,
                        RegisterUserUseCase(app.applicationContextModule.context, settingsStorage),
                        settingsStorage,
                        app.navigationControllerProvider.get() as NavigationController,
                        app.userRepository(),
                        app.requiresUpdateUseCase(),
                        CheckConsentUseCase(consentRepository),
                        EnableUrbanAirshipUseCase(app.provider56.get() as UAirship),
                        FirebaseAnalytics.getInstance(app.applicationContextModule.context),
                        AnalyticsTracker(analytics, 0),
                        analytics,
                        NightModePreferences(app.provider12.get() as DataStore<Preferences>),
                        app.notificationScheduler(),
                        ShortcutPublisher(app.applicationContextModule.context, app.crashReporter()),
                    )
                }
                // Consent details. It takes the same consent repository, user repository, Urban
                // Airship and Firebase inputs as the consent screen, plus the app's time provider.
                15 -> ConsentDetailsViewModel(
                    app.consentRepository(),
                    app.userRepository(),
                    EnableUrbanAirshipUseCase(app.provider56.get() as UAirship),
                    FirebaseAnalytics.getInstance(app.applicationContextModule.context),
                    app.timeProvider(),
                )
                // Consent screen. ConsentMessage is built from the application context, and the
                // HammerUrlProvider is made the same way as in the customer-service branch.
                16 -> ConsentViewModel(
                    app.consentRepository(),
                    ConsentMessage(app.applicationContextModule.context),
                    app.userRepository(),
                    EnableUrbanAirshipUseCase(app.provider56.get() as UAirship),
                    FirebaseAnalytics.getInstance(app.applicationContextModule.context),
                    HammerUrlProvider(
                        app.endpointProvider.get() as String,
                        GetCustomerServiceLinkUseCase(app.user(), CustomerServiceRepository(AppComponent.createCustomerServiceValueHolder(app)), app.crashReporter()),
                    ),
                    app.navigationControllerProvider.get() as NavigationController,
                )
                // Forced update. Its only dependency is the time-utils service that
                // AppComponent.createTimeUtilsService produces.
                22 -> ForcedUpdateViewModel(AppComponent.createTimeUtilsService(app))
                // Profile gets its screen's SavedStateHandle, app.user() both directly and inside
                // the verified-phone use case, and night-mode preferences on the provider12
                // DataStore.
                46 -> ProfileViewModel(
                    component.savedStateHandle,
                    app.user(),
                    VerifiedPhoneNumberChangedUseCase(app.user()),
                    NightModePreferences(app.provider12.get() as DataStore<Preferences>),
                )
                // Personal info. The update use case parses server errors with a new TaggedHolder
                // over createHammerResponseAdapter.
                43 -> PersonalInfoViewModel(
                    UpdatePersonalInfoUseCase(app.user(), TaggedHolder(AppComponent.createHammerResponseAdapter(app), app.crashReporter()), app.crashReporter()),
                    app.loadingIndicatorProvider.get() as LoadingIndicator,
                )
                // Address. One AddressRepository on a remote data source serves both the
                // supported-countries lookup and the postal-code lookup. The address update
                // instead goes through app.user(), with a Moshi-based ErrorMapper as its error
                // parser.
                2 -> {
                    val addressRepository = AddressRepository(AddressRemoteDataSource((app.retrofitProvider.get() as Retrofit).create(AddressApiService::class.java)))
                    AddressViewModel(
                        UpdateAddressUseCase(app.user(), ErrorMapper(app.moshiProvider.get() as Moshi, app.crashReporter()), app.crashReporter()),
                        SupportedCountriesUseCase(addressRepository),
                        AddressFromPostalCodeUseCase(addressRepository, app.crashReporter()),
                        app.loadingIndicatorProvider.get() as LoadingIndicator,
                    )
                }
                // Edit password. The update use case uses a TaggedHolder error parser, while
                // UpdateAddressUseCase uses ErrorMapper.
                21 -> EditPasswordViewModel(
                    UpdatePasswordUseCase(app.user(), TaggedHolder(AppComponent.createHammerResponseAdapter(app), app.crashReporter()), app.crashReporter()),
                    app.loadingIndicatorProvider.get() as LoadingIndicator,
                )
                // Notification settings. getSystemService(Class) may return null, and its result
                // is passed to the view model as it is. Alarm settings and SettingsStorage come
                // from app bindings.
                37 -> NotificationViewModel(
                    UpdateNotificationPreferenceUseCase(app.user(), app.crashReporter()),
                    app.alarmSettingsStoreProvider.get() as AlarmSettingsStore,
                    app.provider15.get() as SettingsStorage,
                    app.applicationContextModule.context.getSystemService(NotificationManager::class.java),
                )
                // Contact info. The email update maps errors with ErrorMapper, while the phone
                // update and the phone check share one TaggedHolder.
                17 -> {
                    // The one PhoneNumberUtil backs validation, formatting and the phone check.
                    val phoneNumberUtil = PhoneNumberUtil.getInstance()
                    val errorParser = TaggedHolder(AppComponent.createHammerResponseAdapter(app), app.crashReporter())
                    ContactInfoViewModel(
                        UpdateEmailUseCase(app.user(), ErrorMapper(app.moshiProvider.get() as Moshi, app.crashReporter()), app.crashReporter()),
                        UpdatePhoneNumberUseCase(app.user(), errorParser, app.crashReporter()),
                        PhoneValidator(phoneNumberUtil),
                        PhoneNumberFormatter(phoneNumberUtil),
                        CheckPhoneNumberUseCase(AccountRepository(ApiProvider(app.retrofitProvider.get() as Retrofit)), phoneNumberUtil, errorParser, app.crashReporter()),
                        app.loadingIndicatorProvider.get() as LoadingIndicator,
                        app.navigationControllerProvider.get() as NavigationController,
                        VerifyEmailUseCase(),
                    )
                }
                // Newsletter. Its only dependency is a preference-update use case on app.user().
                35 -> NewsletterViewModel(UpdateNewsletterPreferenceUseCase(app.user(), app.crashReporter()))
                // Auction snapshot. ShareLinkBuilder is given the endpoint string from
                // endpointProvider, cast to String.
                6 -> AuctionSnapshotViewModel(app.auctionsSnapshotUseCaseProvider.get() as AuctionsSnapshotUseCase, ShareLinkBuilder(app.endpointProvider.get() as String))
                // Login. crashReporter, errorMapper and analytics are read once, so the email
                // check and social login share one ErrorMapper.
                31 -> {
                    val crashReporter = app.crashReporter()
                    val errorMapper = ErrorMapper(app.moshiProvider.get() as Moshi, crashReporter)
                    val analytics = app.analytics()
                    // The registration repository's localDataSource.value is read once, at the
                    // moment the view model is built, and that value is what the view model
                    // receives.
                    LoginViewModel(
                        VerifyEmailUseCase(),
                        CheckEmailUseCase(AccountRepository(ApiProvider(app.retrofitProvider.get() as Retrofit)), errorMapper, crashReporter),
                        app.loadingIndicatorProvider.get() as LoadingIndicator,
                        HammerUrlProvider(
                            app.endpointProvider.get() as String,
                            GetCustomerServiceLinkUseCase(app.user(), CustomerServiceRepository(AppComponent.createCustomerServiceValueHolder(app)), crashReporter),
                        ),
                        app.navigationControllerProvider.get() as NavigationController,
                        (app.registrationRepositoryProvider.get() as RegistrationRepository).localDataSource.value,
                        SocialLoginUseCase(app.user(), errorMapper, analytics, crashReporter),
                        analytics,
                    )
                }
                // Custom endpoint test screen. Each of its two parameters is filled by a separate
                // createSettingsUpdater call.
                63 -> TestScreenCustomEpViewModel(AppComponent.createSettingsUpdater(app), AppComponent.createSettingsUpdater(app))
                // Recent endpoints test screen. It gets one settings updater.
                64 -> TestScreenRecentEpViewModel(AppComponent.createSettingsUpdater(app))
                // Account. The logout use case receives the same two-element set as in the
                // region-switch branch, and PlayAndWinUseCase keeps its ContentApiService inside
                // lazy.
                0 -> {
                    // retrofit is read once here and captured by the lazy block, so the service is
                    // created from this Retrofit instance even if first used much later.
                    val retrofit = app.retrofitProvider.get() as Retrofit
                    AccountViewModel(
                        UserLogoutUseCase(ImmutableSet.of(app.provider27.get() as DefaultReviewRepository, app.user())),
                        app.user(),
                        PlayAndWinUseCase(ContentRepository(lazy { retrofit.create(ContentApiService::class.java) }), app.crashReporter()),
                        FavoritesUseCase(app.provider13.get() as FavoritesRepository, app.analytics(), app.crashReporter(), ErrorMapper(app.moshiProvider.get() as Moshi, app.crashReporter()), app.user()),
                        app.featureSettingsUseCaseProvider.get() as GetFeatureSettingsUseCase,
                        app.navigationControllerProvider.get() as NavigationController,
                    )
                }
                // Badges. There are two nested lazy blocks. The repository is not built until the
                // view model first reads it, and the Retrofit service is not created until that
                // repository first needs it. Kotlin's default lazy is synchronized, so each is
                // created at most once per view model.
                8 -> {
                    val retrofit = app.retrofitProvider.get() as Retrofit
                    BadgesViewModel(lazy { BadgesRepository(lazy { retrofit.create(BadgesApiService::class.java) }) })
                }
                // Notification promo. NotificationPromoUseCase pairs the provider28 repository
                // with a new ServerTimeProvider, as in the home branch.
                36 -> NotificationPromoViewModel(
                    NotificationPromoUseCase(app.provider28.get() as NotificationPromoRepository, ServerTimeProvider()),
                    app.analytics(),
                )
                // Phone verify. One TaggedHolder goes into the verify use case and the new-code
                // use case and is also handed straight to the view model, so all three parse
                // errors with the same object.
                45 -> {
                    val context = app.applicationContextModule.context
                    val errorParser = TaggedHolder(AppComponent.createHammerResponseAdapter(app), app.crashReporter())
                    // VerifyPhoneUseCase and ResendCodeTextUseCase both get the application
                    // context. RefreshUserUseCase runs on app.user().
                    PhoneVerifyViewModel(
                        VerifyPhoneUseCase(app.user(), errorParser, app.analytics(), context, app.crashReporter()),
                        errorParser,
                        app.loadingIndicatorProvider.get() as LoadingIndicator,
                        RequestNewCodeUseCase(app.user(), errorParser, app.crashReporter()),
                        app.userRepository(),
                        HammerUrlProvider(
                            app.endpointProvider.get() as String,
                            GetCustomerServiceLinkUseCase(app.user(), CustomerServiceRepository(AppComponent.createCustomerServiceValueHolder(app)), app.crashReporter()),
                        ),
                        app.navigationControllerProvider.get() as NavigationController,
                        RefreshUserUseCase(app.user(), app.crashReporter()),
                        ResendCodeTextUseCase(context),
                    )
                }
                // Registration. PhoneNumberUtil.getInstance() is called twice but returns
                // libphonenumber's one shared instance both times.
                52 -> {
                    val errorParser = TaggedHolder(AppComponent.createHammerResponseAdapter(app), app.crashReporter())
                    // The mail-address validator comes from
                    // AppComponent.createMailAddressValidator, as in the password branch. The same
                    // errorParser serves the register use case and the phone check.
                    RegistrationViewModel(
                        AppComponent.createMailAddressValidator(app),
                        UserRegisterUseCase(app.user(), errorParser, app.analytics(), app.crashReporter()),
                        PhoneNumberUtil.getInstance(),
                        app.loadingIndicatorProvider.get() as LoadingIndicator,
                        app.dialogControllerProvider.get() as DialogController,
                        app.registrationRepositoryProvider.get() as RegistrationRepository,
                        CheckPhoneNumberUseCase(
                            AccountRepository(ApiProvider(app.retrofitProvider.get() as Retrofit)),
                            PhoneNumberUtil.getInstance(),
                            errorParser,
                            app.crashReporter(),
                        ),
                        app.navigationControllerProvider.get() as NavigationController,
                        app.featureSettingsUseCaseProvider.get() as GetFeatureSettingsUseCase,
                        app.analytics(),
                    )
                }
                // Scorecard. One ScorecardUseCase object fills three constructor parameters, so
                // all three roles are the same instance.
                57 -> {
                    val retrofit = app.retrofitProvider.get() as Retrofit
                    // The scorecard API proxy waits inside lazy until the repository first uses
                    // it.
                    val scorecardUseCase = ScorecardUseCase(
                        ScorecardRepository(lazy { retrofit.create(ScorecardApiService::class.java) }),
                        app.crashReporter(),
                    )
                    ScorecardViewModel(
                        scorecardUseCase,
                        app.userRepository(),
                        scorecardUseCase,
                        SocketEventListeners(app.socketRoomManagerProvider.get() as SocketRoomManager),
                        app.featureSettingsUseCaseProvider.get() as GetFeatureSettingsUseCase,
                        scorecardUseCase,
                    )
                }
                // Maintenance. ExponentialBackoffUseCase gets its MaintenanceApiService proxy at
                // once, unlike the lazily created proxy in the update-time branch.
                67 -> MaintenanceViewModel(
                    ExponentialBackoffUseCase((app.retrofitProvider.get() as Retrofit).create(MaintenanceApiService::class.java)),
                    app.navigationControllerProvider.get() as NavigationController,
                )
                // Order line info. It builds a new AuctionDetailRepository for product lookups and
                // a separate LocationRepository for the user's location, both on this call's
                // Retrofit.
                39 -> {
                    val retrofit = app.retrofitProvider.get() as Retrofit
                    val context = app.applicationContextModule.context as Context
                    val analytics = app.analytics()
                    // The two AnalyticsTracker arguments are separate objects on the same
                    // analytics, unlike values that a branch shares through a local val.
                    OrderLineInfoViewModel(
                        GetAuctionByProductIdUseCase(AuctionDetailRepository(AuctionDetailRemoteDataSource(retrofit.create(AuctionDetailApiService::class.java))), app.crashReporter()),
                        app.navigationControllerProvider.get() as NavigationController,
                        app.consentRepository(),
                        AnalyticsTracker(analytics, 0),
                        AnalyticsTracker(analytics, 0),
                        FetchUserLocationUseCase(
                            context,
                            LocationProvider(context),
                            LocationRepository((app.hammerDatabaseProvider.get() as HammerDatabase).autoCompleteHistoryDao(), retrofit.create(LocationApiService::class.java)),
                            CoroutineDispatchers(Dispatchers.IO, Dispatchers.Default, Dispatchers.Main),
                        ),
                    )
                }
                // Orders. The checkout service waits inside lazy, while the order service is
                // created at once. NewOrderUseCase uses a new SocketEventListeners on the room
                // manager.
                40 -> {
                    val retrofit = app.retrofitProvider.get() as Retrofit
                    OrdersViewModel(
                        GetPaymentLinkUseCase(CheckoutRepository(lazy { retrofit.create(CheckoutApiService::class.java) }), app.crashReporter()),
                        NewOrderUseCase(app.user(), SocketEventListeners(app.socketRoomManagerProvider.get() as SocketRoomManager)),
                        OrderRepository(retrofit.create(OrderApiService::class.java), app.crashReporter()),
                        app.navigationControllerProvider.get() as NavigationController,
                    )
                }
                // Order details. It is built from the same kinds of checkout, order and
                // auction-detail pieces as the orders and order-line branches, created again for
                // this view model.
                38 -> {
                    val retrofit = app.retrofitProvider.get() as Retrofit
                    val context = app.applicationContextModule.context
                    val analytics = app.analytics()
                    // DownloadPdfUseCase gets the DownloadManager system service and the endpoint
                    // parsed by Uri.parse, which does not validate the string. Each of the five
                    // trailing MutableLiveData() arguments starts with no value set.
                    OrderDetailsViewModel(
                        GetPaymentLinkUseCase(CheckoutRepository(lazy { retrofit.create(CheckoutApiService::class.java) }), app.crashReporter()),
                        OrderRepository(retrofit.create(OrderApiService::class.java), app.crashReporter()),
                        GetAuctionByProductIdUseCase(AuctionDetailRepository(AuctionDetailRemoteDataSource(retrofit.create(AuctionDetailApiService::class.java))), app.crashReporter()),
                        DownloadPdfUseCase(app.user(), context.getSystemService(DownloadManager::class.java), Uri.parse(app.endpointProvider.get() as String), context),
                        app.loadingIndicatorProvider.get() as LoadingIndicator,
                        app.navigationControllerProvider.get() as NavigationController,
                        AnalyticsTracker(analytics, 0),
                        AnalyticsTracker(analytics, 0),
                        MutableLiveData(),
                        MutableLiveData(),
                        MutableLiveData(),
                        MutableLiveData(),
                        MutableLiveData(),
                    )
                }
                // Category picker. The all-auctions Category is read once, so the picker use case
                // and ScreenTracker start from the same object.
                11 -> {
                    val allAuctions = app.allAuctionsProvider.get() as Category
                    CategoryPickerViewModel(
                        GetCategoryPickerUseCase(app.categoriesRepositoryProvider.get() as CategoriesRepository, allAuctions),
                        ScreenTracker(allAuctions, app.analytics()),
                    )
                }
                // Map. The database and context are read once for the location repository. The
                // area search queries through ApiProvider on retrofit and also takes the
                // all-auctions category and the time provider.
                7 -> {
                    val retrofit = app.retrofitProvider.get() as Retrofit
                    val database = app.hammerDatabaseProvider.get() as HammerDatabase
                    val context = app.applicationContextModule.context
                    AuctionsMapViewModel(
                        FetchUserLocationUseCase(
                            context,
                            LocationProvider(context),
                            LocationRepository(database.autoCompleteHistoryDao(), retrofit.create(LocationApiService::class.java)),
                            CoroutineDispatchers(Dispatchers.IO, Dispatchers.Default, Dispatchers.Main),
                        ),
                        GetAuctionsInAreaUseCase(AuctionsMapRepository(ApiProvider(retrofit)), app.allAuctionsProvider.get() as Category, app.timeProvider()),
                        ListenMapAuctionUseCase(AppComponent.createSocketListener(app)),
                        RefreshExpiredMapAuctionUseCase(
                            AuctionDetailRepository(AuctionDetailRemoteDataSource(retrofit.create(AuctionDetailApiService::class.java))),
                            app.timeProvider(),
                        ),
                        GetMapCategoriesUseCase(app.categoriesRepositoryProvider.get() as CategoriesRepository, app.crashReporter()),
                        app.auctionsSnapshotUseCaseProvider.get() as AuctionsSnapshotUseCase,
                    )
                }
                // Search. One SearchLocalDataSource over the search-history DAO is shared by the
                // SearchRepository and is also passed twice to the view model.
                59 -> {
                    val searchHistory = SearchLocalDataSource((app.hammerDatabaseProvider.get() as HammerDatabase).searchHistoryDao())
                    SearchViewModel(
                        SearchRepository(searchHistory, CategoriesApiServiceHolder(app.retrofitProvider.get() as Retrofit)),
                        app.categoriesRepositoryProvider.get() as CategoriesRepository,
                        searchHistory,
                        searchHistory,
                        app.navigationControllerProvider.get() as NavigationController,
                        app.analytics(),
                    )
                }
                // Search results. The SearchRepository wraps its own new SearchLocalDataSource,
                // while SearchHistoryRepository wraps the DAO directly. Both obtain
                // searchHistoryDao() from the same database object.
                58 -> {
                    val retrofit = app.retrofitProvider.get() as Retrofit
                    val database = app.hammerDatabaseProvider.get() as HammerDatabase
                    val favoritesRepository = app.provider13.get() as FavoritesRepository
                    val analytics = app.analytics()
                    // favoritesRepository is shared by the results use case and the favorites
                    // helper, so both read and change the same favorites object.
                    SearchResultsViewModel(
                        GetSearchResultsUseCase(
                            SearchRepository(SearchLocalDataSource(database.searchHistoryDao()), CategoriesApiServiceHolder(retrofit)),
                            app.user(),
                            AppComponent.createSocketListener(app),
                            favoritesRepository,
                        ),
                        SearchHistoryRepository(database.searchHistoryDao()),
                        FavoritesHelper(FavoritesUseCase(favoritesRepository, analytics, app.crashReporter(), ErrorMapper(app.moshiProvider.get() as Moshi, app.crashReporter()), app.user())),
                        app.dialogControllerProvider.get() as DialogController,
                        app.navigationControllerProvider.get() as NavigationController,
                        AppConfig(),
                        AnalyticsTracker(analytics, 0),
                        app.auctionsSnapshotUseCaseProvider.get() as AuctionsSnapshotUseCase,
                    )
                }
                // Alarms. The alarm repository comes from app.alarmRepository(), and one
                // favoritesRepository serves both the alarms use case and the favorites helper.
                3 -> {
                    val favoritesRepository = app.provider13.get() as FavoritesRepository
                    val analytics = app.analytics()
                    AlarmViewModel(
                        GetAlarmAuctionsUseCase(
                            app.alarmRepository(),
                            AuctionDetailRepository(AuctionDetailRemoteDataSource((app.retrofitProvider.get() as Retrofit).create(AuctionDetailApiService::class.java))),
                            favoritesRepository,
                            app.user(),
                        ),
                        FavoritesHelper(FavoritesUseCase(favoritesRepository, analytics, app.crashReporter(), ErrorMapper(app.moshiProvider.get() as Moshi, app.crashReporter()), app.user())),
                        app.dialogControllerProvider.get() as DialogController,
                        app.navigationControllerProvider.get() as NavigationController,
                        AnalyticsTracker(analytics, 0),
                        app.auctionsSnapshotUseCaseProvider.get() as AuctionsSnapshotUseCase,
                    )
                }
                // Category. One categoriesRepository is grouped with app.user() and the favorites
                // repository in a RepositoryBundle, and is also used by FindParentCategoryUseCase.
                12 -> {
                    val categoriesRepository = app.categoriesRepositoryProvider.get() as CategoriesRepository
                    val favoritesRepository = app.provider13.get() as FavoritesRepository
                    val analytics = app.analytics()
                    CategoryViewModel(
                        RepositoryBundle(app.user(), favoritesRepository, categoriesRepository),
                        FavoritesHelper(FavoritesUseCase(favoritesRepository, analytics, app.crashReporter(), ErrorMapper(app.moshiProvider.get() as Moshi, app.crashReporter()), app.user())),
                        app.dialogControllerProvider.get() as DialogController,
                        app.navigationControllerProvider.get() as NavigationController,
                        AnalyticsTracker(analytics, 0),
                        analytics,
                        // Nothing in this build listens for the screens' page changes.
                        ResourceProvider { },
                        FindParentCategoryUseCase(categoriesRepository),
                        app.auctionsSnapshotUseCaseProvider.get() as AuctionsSnapshotUseCase,
                    )
                }
                // Categories overview. The page use case comes from
                // AppComponent.createCategoriesPageUseCase, alongside navigation and analytics.
                10 -> CategoriesViewModel(
                    AppComponent.createCategoriesPageUseCase(app),
                    app.navigationControllerProvider.get() as NavigationController,
                    app.analytics(),
                )
                // Update time. Both the Retrofit lookup and the MaintenanceApiService proxy sit
                // inside lazy, so neither happens until that Lazy is first read.
                66 -> UpdateTimeViewModel(
                    HasHandshakeExceptionUseCase(b_2(0, lazy { (app.retrofitProvider.get() as Retrofit).create(MaintenanceApiService::class.java) })),
                )
                // Single auction detail. Each local val here is created once per get() and passed
                // through several use cases. One AuctionDetailRepository, one socket listener, one
                // favorites repository, one SettingsStorage and one ErrorMapper therefore serve
                // the whole screen.
                60 -> {
                    val context = app.applicationContextModule.context
                    val retrofit = app.retrofitProvider.get() as Retrofit
                    val database = app.hammerDatabaseProvider.get() as HammerDatabase
                    // This repository feeds the detail, bidding, BuyLaughingSecondUseCase,
                    // recently viewed, BriviLioUseCase and DuplicateLotListener paths.
                    val auctionDetailRepository = AuctionDetailRepository(AuctionDetailRemoteDataSource(retrofit.create(AuctionDetailApiService::class.java)))
                    // The same socketListener serves the detail, related-auctions, recently viewed
                    // and duplicate-lot logic. Each SocketEventListeners(...) below, however, is a
                    // new object.
                    val socketListener = AppComponent.createSocketListener(app)
                    val favoritesRepository = app.provider13.get() as FavoritesRepository
                    val settingsStorage = app.provider15.get() as SettingsStorage
                    val errorMapper = ErrorMapper(app.moshiProvider.get() as Moshi, app.crashReporter())
                    val shareLinkBuilder = ShareLinkBuilder(app.endpointProvider.get() as String)
                    // relatedAuctionsUseCase and shareLinkBuilder each fill two constructor
                    // parameters with one object.
                    val relatedAuctionsUseCase = GetRelatedAuctionsUseCase(auctionDetailRepository, socketListener)
                    val analytics = app.analytics()
                    // Arguments follow SingleAuctionDetailViewModel's constructor order. The
                    // FavoritesApiService proxy is created at once, while the checkout service
                    // waits inside lazy. The alarm use case gets NotificationManagerCompat for the
                    // application context, and the view model also takes the app-settings store
                    // binding.
                    SingleAuctionDetailViewModel(
                        GetAuctionDetailUseCase(auctionDetailRepository, socketListener, app.user(), favoritesRepository, app.timeProvider(), AppComponent.createThemeUseCase(app), SocketEventListeners(app.socketRoomManagerProvider.get() as SocketRoomManager)),
                        relatedAuctionsUseCase,
                        AuctionAlarmUseCase(app.alarmRepository(), app.crashReporter(), NotificationManagerCompat.from(context)),
                        shareLinkBuilder,
                        FavoritesHelper(FavoritesUseCase(favoritesRepository, analytics, app.crashReporter(), errorMapper, app.user())),
                        PlaceBidUseCase(auctionDetailRepository, ActiveBidNotificationStarter(context, settingsStorage), errorMapper, analytics, app.crashReporter()),
                        shareLinkBuilder,
                        GetPaymentLinkUseCase(CheckoutRepository(lazy { retrofit.create(CheckoutApiService::class.java) }), app.crashReporter()),
                        app.userRepository(),
                        b_2(0, retrofit.create(FavoritesApiService::class.java)),
                        app.dialogControllerProvider.get() as DialogController,
                        app.navigationControllerProvider.get() as NavigationController,
                        ApptentiveLoggerUseCase(Apptentive, app.consentRepository()),
                        AuctionTimerUseCase(app.timeProvider()),
                        BuyLaughingSecondUseCase(auctionDetailRepository, errorMapper, app.crashReporter()),
                        UpdateNotificationPreferenceUseCase(app.user(), app.crashReporter()),
                        app.consentRepository(),
                        GetRecentlyViewedAuctionsUseCase(database, app.user(), socketListener, favoritesRepository, auctionDetailRepository),
                        relatedAuctionsUseCase,
                        AnalyticsTracker(analytics, 0),
                        analytics,
                        FetchUserLocationUseCase(
                            context,
                            LocationProvider(context),
                            LocationRepository(database.autoCompleteHistoryDao(), retrofit.create(LocationApiService::class.java)),
                            CoroutineDispatchers(Dispatchers.IO, Dispatchers.Default, Dispatchers.Main),
                        ),
                        app.auctionsSnapshotUseCaseProvider.get() as AuctionsSnapshotUseCase,
                        settingsStorage,
                        GetAuctionProgressColor(context, app.themeProviderProvider.get() as ThemeProvider, app.user()),
                        BriviLioUseCase(auctionDetailRepository, errorMapper, app.user(), SocketEventListeners(app.socketRoomManagerProvider.get() as SocketRoomManager), app.crashReporter()),
                        app.loadingIndicatorProvider.get() as LoadingIndicator,
                        app.timeProvider(),
                        DuplicateLotListener(socketListener, auctionDetailRepository, app.timeProvider(), SocketEventListeners(app.socketRoomManagerProvider.get() as SocketRoomManager)),
                        TopFiveAuctionReviewsUseCase(app.provider27.get() as DefaultReviewRepository),
                        app.appSettingsStoreProvider.get() as AppSettingsLocalDataSource,
                    )
                }
                // Auction detail: the direct-buy screen of a lot.
                20 -> {
                    // BriviLioViewModel. retrofit is read once for the auction-detail service and
                    // the lazily created checkout service.
                    val retrofit = app.retrofitProvider.get() as Retrofit
                    val auctionDetailRepository = AuctionDetailRepository(AuctionDetailRemoteDataSource(retrofit.create(AuctionDetailApiService::class.java)))
                    val analytics = app.analytics()
                    // LotIdListenerUseCase is built on a socket listener from
                    // createSocketListener. This component's SavedStateHandle is the last
                    // argument.
                    BriviLioViewModel(
                        BriviLioUseCase(auctionDetailRepository, ErrorMapper(app.moshiProvider.get() as Moshi, app.crashReporter()), app.user(), SocketEventListeners(app.socketRoomManagerProvider.get() as SocketRoomManager), app.crashReporter()),
                        GetPaymentLinkUseCase(CheckoutRepository(lazy { retrofit.create(CheckoutApiService::class.java) }), app.crashReporter()),
                        app.navigationControllerProvider.get() as NavigationController,
                        analytics,
                        AnalyticsTracker(analytics, 0),
                        LotIdListenerUseCase(AppComponent.createSocketListener(app)),
                        app.userRepository(),
                        component.savedStateHandle,
                    )
                }
                26 -> {
                    // The inbox reads and changes the messages of the one message center.
                    val messageCenter = MessageRepository.shared()
                    // Both ViewModelHolder objects wrap the same message center and differ only in
                    // their boolean argument.
                    InboxViewModel(
                        GetInboxMessagesUseCase(messageCenter),
                        ViewModelHolder(messageCenter, false),
                        ViewModelHolder(messageCenter, true),
                    )
                }
                34 -> {
                    // Inbox: the message screen finds its message in the one message center.
                    MessageViewModel(GetInboxMessageUseCase(MessageRepository.shared()), app.analytics())
                }
                // Bids. One AuctionDetailRemoteDataSource backs both the BidsRepository and the
                // AuctionDetailRepository inside PlaceBidUseCase, so the bid list and bid
                // placement call the same remote source object.
                9 -> {
                    val context = app.applicationContextModule.context
                    val retrofit = app.retrofitProvider.get() as Retrofit
                    val auctionDetailRemoteDataSource = AuctionDetailRemoteDataSource(retrofit.create(AuctionDetailApiService::class.java))
                    val analytics = app.analytics()
                    BidsViewModel(
                        GetRecentAuctionsUseCase(
                            BidsRepository(retrofit.create(BidsApiService::class.java), app.user(), auctionDetailRemoteDataSource),
                            AppComponent.createSocketListener(app),
                        ),
                        app.userRepository(),
                        PlaceBidUseCase(
                            AuctionDetailRepository(auctionDetailRemoteDataSource),
                            ActiveBidNotificationStarter(context, app.provider15.get() as SettingsStorage),
                            ErrorMapper(app.moshiProvider.get() as Moshi, app.crashReporter()),
                            analytics,
                            app.crashReporter(),
                        ),
                        app.navigationControllerProvider.get() as NavigationController,
                        ApptentiveLoggerUseCase(Apptentive, app.consentRepository()),
                        app.timeProvider(),
                        AnalyticsTracker(analytics, 0),
                        app.auctionsSnapshotUseCaseProvider.get() as AuctionsSnapshotUseCase,
                    )
                }
                49 -> {
                    // The recent screen's recently viewed, favorites and bids pages share this one.
                    val context = app.applicationContextModule.context
                    // retrofit and the database are read once for every use case below.
                    val retrofit = app.retrofitProvider.get() as Retrofit
                    val database = app.hammerDatabaseProvider.get() as HammerDatabase
                    // The remote data source is shared by the repository on the next line and by
                    // BidsRepository, so recently viewed, favorites, bids and bid placement all
                    // reach the same object.
                    val auctionDetailRemoteDataSource = AuctionDetailRemoteDataSource(retrofit.create(AuctionDetailApiService::class.java))
                    val auctionDetailRepository = AuctionDetailRepository(auctionDetailRemoteDataSource)
                    // One socket listener serves the three list use cases: recently viewed,
                    // favorites and recent bids.
                    val socketListener = AppComponent.createSocketListener(app)
                    val favoritesRepository = app.provider13.get() as FavoritesRepository
                    val errorMapper = ErrorMapper(app.moshiProvider.get() as Moshi, app.crashReporter())
                    val analytics = app.analytics()
                    // ActionChannel() and ApiProvider(retrofit) are new for each view model. The
                    // all-auctions Category and the snapshot use case come from app bindings.
                    RecentViewModel(
                        GetRecentlyViewedAuctionsUseCase(database, app.user(), socketListener, favoritesRepository, auctionDetailRepository),
                        GetFavoritesUseCase(favoritesRepository, auctionDetailRepository, socketListener),
                        GetRecentAuctionsUseCase(
                            BidsRepository(retrofit.create(BidsApiService::class.java), app.user(), auctionDetailRemoteDataSource),
                            socketListener,
                        ),
                        app.userRepository(),
                        FavoritesHelper(FavoritesUseCase(favoritesRepository, analytics, app.crashReporter(), errorMapper, app.user())),
                        PlaceBidUseCase(
                            auctionDetailRepository,
                            ActiveBidNotificationStarter(context, app.provider15.get() as SettingsStorage),
                            errorMapper,
                            analytics,
                            app.crashReporter(),
                        ),
                        ApiProvider(retrofit),
                        ApptentiveLoggerUseCase(Apptentive, app.consentRepository()),
                        app.dialogControllerProvider.get() as DialogController,
                        app.navigationControllerProvider.get() as NavigationController,
                        AnalyticsTracker(analytics, 0),
                        ActionChannel(),
                        app.allAuctionsProvider.get() as Category,
                        app.auctionsSnapshotUseCaseProvider.get() as AuctionsSnapshotUseCase,
                    )
                }
                // Partner info. ApiServiceHolder holds retrofit and the service class. Two types
                // share the name PartnerInfoRepository: the presentation one wraps the use case,
                // and the aliased DefaultPartnerInfoRepository wraps the service holder.
                68 -> {
                    val retrofit = app.retrofitProvider.get() as Retrofit
                    val partnerInfoApiService = ApiServiceHolder(retrofit, PartnerInfoApiService::class.java)
                    PartnerInfoViewModel(
                        PartnerInfoRepository(
                            GetPartnerInfoUseCase(DefaultPartnerInfoRepository(partnerInfoApiService), app.crashReporter()),
                        ),
                    )
                }
                // In your area. One LocationRepository serves both the current-location lookup and
                // the last-known-city lookup.
                25 -> {
                    val retrofit = app.retrofitProvider.get() as Retrofit
                    val context = app.applicationContextModule.context
                    val favoritesRepository = app.provider13.get() as FavoritesRepository
                    val locationRepository = LocationRepository((app.hammerDatabaseProvider.get() as HammerDatabase).autoCompleteHistoryDao(), retrofit.create(LocationApiService::class.java))
                    val analytics = app.analytics()
                    InYourAreaViewModel(
                        GetAuctionsByLocationUseCase(app.user(), favoritesRepository, app.categoriesRepositoryProvider.get() as CategoriesRepository, AppComponent.createSocketListener(app)),
                        FavoritesHelper(FavoritesUseCase(favoritesRepository, analytics, app.crashReporter(), ErrorMapper(app.moshiProvider.get() as Moshi, app.crashReporter()), app.user())),
                        app.dialogControllerProvider.get() as DialogController,
                        app.navigationControllerProvider.get() as NavigationController,
                        app.auctionsSnapshotUseCaseProvider.get() as AuctionsSnapshotUseCase,
                        FetchUserLocationUseCase(
                            context,
                            LocationProvider(context),
                            locationRepository,
                            CoroutineDispatchers(Dispatchers.IO, Dispatchers.Default, Dispatchers.Main),
                        ),
                        GetLastKnownCityUseCase(locationRepository),
                        AnalyticsTracker(analytics, 0),
                    )
                }
                // Password login. The login use case and the magic-link request share one
                // TaggedHolder error parser.
                42 -> {
                    val errorParser = TaggedHolder(AppComponent.createHammerResponseAdapter(app), app.crashReporter())
                    PasswordViewModel(
                        LoginUserUseCase(app.user(), errorParser, app.crashReporter()),
                        RequestMagicLoginLinkUseCase(app.user(), errorParser, app.crashReporter()),
                        app.loadingIndicatorProvider.get() as LoadingIndicator,
                        app.analytics(),
                        AppComponent.createMailAddressValidator(app),
                        app.featureSettingsUseCaseProvider.get() as GetFeatureSettingsUseCase,
                    )
                }
                // Forgot password. The request use case runs on app.user(). app.coreModule is
                // passed in directly, and the HammerUrlProvider is built as in the
                // customer-service branch.
                23 -> ForgotPasswordViewModel(
                    RequestResetPasswordUseCase(app.user(), app.crashReporter()),
                    app.coreModule,
                    HammerUrlProvider(
                        app.endpointProvider.get() as String,
                        GetCustomerServiceLinkUseCase(app.user(), CustomerServiceRepository(AppComponent.createCustomerServiceValueHolder(app)), app.crashReporter()),
                    ),
                    app.navigationControllerProvider.get() as NavigationController,
                )
                // Reset password. The token update runs on app.user(), with a HammerUrlProvider
                // built as in the customer-service branch.
                53 -> ResetPasswordViewModel(
                    UpdatePasswordWithTokenUseCase(app.user(), app.crashReporter()),
                    app.loadingIndicatorProvider.get() as LoadingIndicator,
                    HammerUrlProvider(
                        app.endpointProvider.get() as String,
                        GetCustomerServiceLinkUseCase(app.user(), CustomerServiceRepository(AppComponent.createCustomerServiceValueHolder(app)), app.crashReporter()),
                    ),
                )
                // Achievement dialog. MarkBadgeSeenUseCase's repository defers both the Retrofit
                // lookup and the BadgesApiService proxy to its lazy block.
                69 -> AchievementViewModel(
                    MarkBadgeSeenUseCase(BadgesRepository(lazy { (app.retrofitProvider.get() as Retrofit).create(BadgesApiService::class.java) }), app.crashReporter()),
                    AnalyticsTracker(app.analytics(), 0),
                    app.navigationControllerProvider.get() as NavigationController,
                )
                // The test screen container.
                62 -> {
                    // The device ID, version name and package name are read once at construction,
                    // as in the app-settings branch, but here they are the last three arguments.
                    val context = app.applicationContextModule.context
                    TestScreenContainerViewModel(
                        AppComponent.createSettingsUpdater(app),
                        GetAdvertisingIdUseCase(context, app.crashReporter()),
                        app.provider15.get() as SettingsStorage,
                        app.navigationControllerProvider.get() as NavigationController,
                        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID),
                        context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty(),
                        // The build variant is shown by its package name.
                        context.packageName,
                    )
                }
                // Login: the change-phone-number sheets' view model.
                13 -> {
                    // One PhoneValidator fills two parameters. The phone update, new-code request
                    // and phone check share one TaggedHolder.
                    val phoneNumberUtil = PhoneNumberUtil.getInstance()
                    val errorParser = TaggedHolder(AppComponent.createHammerResponseAdapter(app), app.crashReporter())
                    val phoneValidator = PhoneValidator(phoneNumberUtil)
                    // This class is referred to by its full package name because no import covers
                    // it.
                    nl.brasario.auctionplatform.features.phoneverify.changephonenumber.ChangePhoneNumberViewModel(
                        UpdatePhoneNumberUseCase(app.user(), errorParser, app.crashReporter()),
                        phoneValidator,
                        phoneValidator,
                        PhoneNumberFormatter(phoneNumberUtil),
                        app.loadingIndicatorProvider.get() as LoadingIndicator,
                        RequestNewCodeUseCase(app.user(), errorParser, app.crashReporter()),
                        CheckPhoneNumberUseCase(AccountRepository(ApiProvider(app.retrofitProvider.get() as Retrofit)), phoneNumberUtil, errorParser, app.crashReporter()),
                        app.navigationControllerProvider.get() as NavigationController,
                    )
                }
                // Login.
                70 -> nl.brasario.auctionplatform.features.registration.magiclink.RegistrationMagicLinkViewModel(
                    RequestMagicLoginLinkUseCase(app.user(), TaggedHolder(AppComponent.createHammerResponseAdapter(app), app.crashReporter()), app.crashReporter()),
                )
                // The Qualifio game: the session and consent cookies of the game page.
                47 -> QualifioGameViewModel(
                    GameRepository(app.user() as DefaultUserRepository),
                    GetConsentCookieUseCase(app.consentRepository(), WebCookieConsentJsonAdapter(app.moshiProvider.get() as Moshi)),
                    HammerUrlProvider(
                        app.endpointProvider.get() as String,
                        GetCustomerServiceLinkUseCase(app.user(), CustomerServiceRepository(AppComponent.createCustomerServiceValueHolder(app)), app.crashReporter()),
                    ),
                )
                // Spin the wheel.
                71 -> nl.brasario.auctionplatform.features.gamification.spinwheeldialog.presentation.SpinWheelViewModel(AnalyticsTracker(app.analytics(), 0))
                // Reviews: the paged customer reviews of a product.
                54 -> ReviewsViewModel(
                    app.provider27.get() as DefaultReviewRepository,
                    component.savedStateHandle,
                    CoroutineDispatchers(Dispatchers.IO, Dispatchers.Default, Dispatchers.Main),
                )
                else -> throw AssertionError(id)
            }
            // The view models' injected fields, as Hilt's member injection sets them after construction.
            if (viewModel is BaseViewModel) viewModel.crashReporter = app.crashReporter()
            // Nothing here caches the result, so repeated get() calls return different view
            // models. crashReporter is assigned only after the constructor returns, so
            // BaseViewModel code that runs during construction sees it before this assignment.
            return viewModel
        }
    }
}
