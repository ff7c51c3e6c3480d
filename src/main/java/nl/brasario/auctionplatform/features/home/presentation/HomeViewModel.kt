package nl.brasario.auctionplatform.features.home.presentation

import androidx.lifecycle.K_2
import androidx.lifecycle.g_2
import banner.Banner
import channel.ActionChannel
import com.google.android.gms.internal.measurement.C1_2
import flows.LambdaFlow
import gateway.CategoryGateway
import app.holder.TypedHolder
import kotlinx.coroutines.flow.d_2
import nl.brasario.auctionplatform.core.BaseViewModel
import nl.brasario.auctionplatform.core.dialog.DialogController
import nl.brasario.auctionplatform.core.navigation.NavigationController
import nl.brasario.auctionplatform.features.favorites.FavoritesHelper
import nl.brasario.auctionplatform.features.home.usecase.ApptentiveLoggerUseCase
import nl.brasario.auctionplatform.features.home.usecase.GetContinueBiddingUseCase
import nl.brasario.auctionplatform.features.home.usecase.HomePageUseCase
import nl.brasario.auctionplatform.features.home.usecase.WelcomeMessageUseCase
import nl.brasario.auctionplatform.features.notificationpromo.usecase.NotificationPromoUseCase
import app.auction.AuctionsSnapshotUseCase
import tracking.Analytics

/**
 * homeCategoriesUseCase is a plain parameter, not a property, so it stays reachable only through
 * the lambda that builds homeCategoriesLiveData.
 */
class HomeViewModel(
    private val homePageUseCase: HomePageUseCase,
    val favoritesHelper: FavoritesHelper,
    private val dialogController: DialogController,
    val navigator: NavigationController,
    private val welcomeMessageUseCase: WelcomeMessageUseCase,
    private val apptentiveLoggerUseCase: ApptentiveLoggerUseCase,
    private val navigationHelper: TypedHolder,
    private val prefrences: ActionChannel,
    private val bannerRepository: CategoryGateway,
    homeCategoriesUseCase: WelcomeMessageUseCase,
    private val apptentiveLoggerUseCase2: ApptentiveLoggerUseCase,
    private val getContinueBiddingUseCase: GetContinueBiddingUseCase,
    val analytics: Analytics,
    private val auctionsSnapshotUseUseCase: AuctionsSnapshotUseCase,
    private val notificationPromoUseCase: NotificationPromoUseCase,
    private val gamesDataSource: C1_2
) :
    BaseViewModel() {

    private val _pageDataInternal = K_2<HomePage>()
    /**
     * Called once per view model, so every rebuild of homePageLiveData reuses this same flow
     * instance rather than asking the use case again.
     */
    private val _pageData = homePageUseCase.homePage()
    /**
     * Created once for the same reason as _pageData. It is shared by every rebuild of
     * continueBiddingBlockLiveData.
     */
    private val continuingAuctionsFlow = getContinueBiddingUseCase.continueBidding()

    private val _extras = K_2<HomeExtras>()

    /**
     * All three page LiveData values are keyed on _pageDataInternal, so they are rebuilt from the
     * same source.
     */
    val homePageLiveData = g_2.x(_pageDataInternal) { g_2.b(_pageData, null, 3) }

    val continueBiddingBlockLiveData =
        g_2.x(_pageDataInternal) { g_2.b(continuingAuctionsFlow, null, 3) }

    val homeCategoriesLiveData = g_2.x(_pageDataInternal) {
        g_2.b(homeCategoriesUseCase.homeCategories(), null, 3)
    }

    val shouldShowLanguageDialogLiveData = g_2.b(
        d_2.k(LambdaFlow<Boolean> { emit(prefrences.shouldShowLanguageDialog()) }),
        null,
        3
    )
    /**
     * Exposed as a flow rather than LiveData, unlike the language dialog check above.
     */
    val checkNotificationPromo =
        d_2.k(LambdaFlow<Boolean> { emit(notificationPromoUseCase.shouldShowPromo()) })

    /**
     * Only the banner id reaches the gateway. Other Banner fields play no part in dismissal.
     */
    fun dismissBanner(banner: Banner) {
        bannerRepository.dismissBanner(banner.bannerId)
    }
}
