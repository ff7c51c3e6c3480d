package nl.brasario.auctionplatform.features.home.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.analytics.HomeScrolledEvent
import app.auction.AuctionsSnapshotUseCase
import app.auction2.Auction
import banner.Banner
import com.brasario.domain.review.model.ReviewInvitation
import com.brasario.domain.review.usecase.GetReviewInvitationUseCase
import events.Event
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import links.Link
import nl.brasario.auctionplatform.banner.repository.BannerRepository
import nl.brasario.auctionplatform.core.BaseViewModel
import nl.brasario.auctionplatform.core.dialog.DialogController
import nl.brasario.auctionplatform.core.navigation.NavigationController
import nl.brasario.auctionplatform.features.favorites.FavoritesHelper
import nl.brasario.auctionplatform.features.home.model.HomePage
import nl.brasario.auctionplatform.features.home.repository.HomeRepository
import nl.brasario.auctionplatform.features.home.usecase.ApptentiveLoggerUseCase
import nl.brasario.auctionplatform.features.home.usecase.GetContinueBiddingUseCase
import nl.brasario.auctionplatform.features.home.usecase.GetHomeCategoriesUseCase
import nl.brasario.auctionplatform.features.home.usecase.GetHomePageUseCase
import nl.brasario.auctionplatform.features.home.usecase.GetWelcomeMessageUseCase
import nl.brasario.auctionplatform.features.notificationpromo.usecase.NotificationPromoUseCase
import nl.brasario.auctionplatform.routing.DeeplinkManager
import tracking.Analytics

/**
 * homeCategoriesUseCase is a plain parameter, not a property, so it stays reachable only through
 * the lambda that builds homeCategoriesLiveData.
 */
class HomeViewModel(
    private val homePageUseCase: GetHomePageUseCase,
    val favoritesHelper: FavoritesHelper,
    val dialogController: DialogController,
    val navigator: NavigationController,
    private val welcomeMessageUseCase: GetWelcomeMessageUseCase,
    private val apptentiveLoggerUseCase: ApptentiveLoggerUseCase,
    val deeplinkManager: DeeplinkManager,
    private val prefrences: HomeRepository,
    private val bannerRepository: BannerRepository,
    homeCategoriesUseCase: GetHomeCategoriesUseCase,
    val continueBiddingUseCase: GetContinueBiddingUseCase,
    val analytics: Analytics,
    val auctionsSnapshotUseCase: AuctionsSnapshotUseCase,
    private val notificationPromoUseCase: NotificationPromoUseCase,
    val reviewInvitationUseCase: GetReviewInvitationUseCase,
) :
    BaseViewModel() {

    /**
     * Holds a value from the start, so the page loads when it is first observed; refresh sets it
     * again to load the page anew.
     */
    private val _pageDataInternal = MutableLiveData(Unit)
    /**
     * Called once per view model, so every rebuild of homePageLiveData reuses this same flow
     * instance rather than asking the use case again.
     */
    private val _pageData = homePageUseCase.getHomePage()
    /**
     * Created once for the same reason as _pageData. It is shared by every rebuild of
     * auctionsLiveData.
     */
    private val continuingAuctionsFlow = continueBiddingUseCase.getContinueBidding()

    /**
     * The home page's sections, built into the screen's rows by HomeSection.
     */
    val homePage: Flow<HomePage> get() = _pageData

    /**
     * All three page LiveData values are keyed on _pageDataInternal, so they are rebuilt from the
     * same source.
     */
    val homePageLiveData = _pageDataInternal.switchMap { HomePageLiveDataMapper(this).invoke(Unit) }

    /**
     * The lots the customer bids on, with the customer, for the continue-bidding row.
     */
    val auctionsLiveData = _pageDataInternal.switchMap { continuingAuctionsFlow.asLiveData() }

    val homeCategoriesLiveData = _pageDataInternal.switchMap {
        HomeCategoriesLiveDataMapper(homeCategoriesUseCase).invoke(Unit)
    }

    /**
     * The greeting above the list, with the customer's first name when logged in.
     */
    val welcomingMessageLiveData: LiveData<String> = _pageDataInternal.switchMap {
        flow { emit(welcomeMessageUseCase.getWelcomingMessage()) }.asLiveData()
    }

    val shouldShowLanguageDialogLiveData: LiveData<Event<Boolean>> =
        flow { emit(Event(prefrences.shouldShowLanguageDialog())) }.asLiveData()

    /**
     * Exposed as a flow rather than LiveData, unlike the language dialog check above.
     */
    val checkNotificationPromo: Flow<Boolean> =
        flow { emit(notificationPromoUseCase.shouldShowPromo()) }

    /**
     * Where a tapped banner leads: a screen of the app or a web page.
     */
    val directionLiveData = MutableLiveData<Event<Link>>()

    /** Set to Unit each time the screen's click action fires. */
    val clickEvent = MutableLiveData<Unit>()

    /**
     * Turns a page flow into the loading, loaded and error states the screen shows.
     */
    fun toLiveData(page: Flow<HomePage>) = asLiveData(page)

    /**
     * Loads the page, its categories, the welcoming message and the continue-bidding row again.
     */
    fun refresh() {
        _pageDataInternal.value = Unit
    }

    /**
     * Logs the home screen view to Apptentive, when the user consented.
     */
    fun fireApptentiveEvent() {
        viewModelScope.launch { FireApptentiveEventAction(apptentiveLoggerUseCase).run() }
    }

    fun setLanguageDialogShown() {
        viewModelScope.launch { SetLanguageDialogShownAction(prefrences).run() }
    }

    fun toggleFavorite(auction: Auction, shouldFavorite: Boolean) {
        viewModelScope.launch { ToggleFavoriteAction(this@HomeViewModel, auction, shouldFavorite).run() }
    }

    fun dismissReviewInvitation(invitation: ReviewInvitation) {
        viewModelScope.launch { DismissReviewInvitationAction(this@HomeViewModel, invitation).run() }
    }

    /**
     * The customer scrolled down the home page; tracked once per view by HomeScrollListener.
     */
    fun onScrolled() {
        analytics.track(HomeScrolledEvent)
    }

    /**
     * Only the banner id reaches the repository. Other Banner fields play no part in dismissal.
     */
    fun dismissBanner(banner: Banner) {
        bannerRepository.dismissBanner(banner.bannerId)
    }
}
