package nl.brasario.auctionplatform.features.orderdetails.orderlineinfo.presentation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.di.AuctionDetailAction
import app.tracking.AnalyticsTracker
import app.order.OrderLineDetails
import events.ActionState
import location.GeoPoint
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import navigation.Direction
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.consent.repository.ConsentRepository
import nl.brasario.auctionplatform.core.BaseViewModel
import nl.brasario.auctionplatform.core.navigation.NavigationController
import nl.brasario.auctionplatform.features.auctiondetail.presentation.AuctionDetailParameter
import nl.brasario.auctionplatform.features.auctiondetail.usecase.FetchUserLocationUseCase
import nl.brasario.auctionplatform.features.orderdetails.usecase.GetAuctionByProductIdUseCase

/**
 * OrderLineInfoViewModel is responsible for handling the logic and state management
 * of the order line details screen. It handles user interactions, such as navigating
 * to a product page, and provides the user's location.
 *
 * @property navigator Controller responsible for handling app navigation.
 *
 */
class OrderLineInfoViewModel(
    private val orderDetailsUseCase: GetAuctionByProductIdUseCase,
    private val navigator: NavigationController,
    consentRepository: ConsentRepository,
    private val summaryLogger: AnalyticsTracker,
    val analyticsTracker: AnalyticsTracker,
    private val userLocationUseCase: FetchUserLocationUseCase
) : BaseViewModel() {
    val selectedAuction = MutableLiveData<OrderLineDetails>()

    val errorMessage = MutableLiveData<ActionState<Int>>()

    /** Live data that holds the user's location. */
    val userLocation = MutableLiveData<GeoPoint>()

    /**
     * asLiveData collects the consent flow only while the LiveData is observed, and exposes just
     * the accepted flag: consent counts as accepted once it is no longer required.
     */
    val consentState = consentRepository.consentSettingsFlow().map { !it.required }.asLiveData()

    /**
     * Fetches the user's location and publishes it when one is available.
     */
    fun fetchUserLocation() {
        viewModelScope.launch {
            // A null location publishes nothing, so observers keep any earlier location.
            userLocationUseCase.fetchLocation()?.let { androidLocation ->
                userLocation.value =
                    GeoPoint(
                        latitude = androidLocation.latitude,
                        longitude = androidLocation.longitude
                    )
            }
        }
    }

    /** Fetches the user's location again, as after a failed attempt. */
    fun refresh() {
        fetchUserLocation()
    }

    /**
     * Called with the answer to the location permission request: the location is fetched again,
     * and is published only if the permission was granted.
     */
    fun onPermissionsGranted() {
        fetchUserLocation()
    }

    /**
     * Handles the view auction action.
     * This will trigger navigation to the product page based on the selected order line.
     */
    fun openAuction() {
        val orderlineDetails = selectedAuction.value
        val erpProductId = orderlineDetails?.erpProductId

        // Navigation needs both the view capability and an ERP product id. A missing selection, a
        // denied capability or a null id all end in the general error message.
        if (orderlineDetails?.capabilities?.isAuction == true && erpProductId != null){
            val parameter = AuctionDetailParameter.Auction(
                erpProductId = erpProductId,
                productId = orderlineDetails.productId,
                null,
            )
            // Navigation runs at once. The auction lookup for tracking runs after it and never
            // delays or blocks it.
            navigator.navigate(Direction(AuctionDetailAction(parameter)))

            viewModelScope.launch {
                // The lookup uses the order line's productId. If no auction is found, the click is
                // not tracked.
                val auction = orderDetailsUseCase.getAuction(orderlineDetails.productId)
                auction?.let {
                    summaryLogger.trackAuctionClick(it, null, null, "WonAuctionProductSummary")
                }
            }
        } else {
            errorMessage.value = ActionState(R.string.exception_message_general)
        }

    }

}
