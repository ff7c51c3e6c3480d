package nl.brasario.auctionplatform.features.brivilio.presentation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.ActionOnlyNavDirections
import app.analytics.BuyNowClickEvent
import app.di.RedirectToBrowserAction
import app.tracking.AnalyticsTracker
import events.ActionState
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import navigation.Direction
import nl.brasario.auctionplatform.core.navigation.NavigationController
import nl.brasario.auctionplatform.features.main.model.AnalyticsScreen
import nl.brasario.auctionplatform.features.checkout.usecase.GetPaymentLinkUseCase
import nl.brasario.auctionplatform.features.brivilio.model.BriviLio
import nl.brasario.auctionplatform.features.brivilio.usecase.BriviLioUseCase
import nl.brasario.auctionplatform.features.brivilio.usecase.LotIdListenerUseCase
import app.outcome.Failure
import app.outcome.Success
import payment.OpenUrlEvent
import payment.PaymentLinkMissingEvent
import app.lifecycle.SharedHelper
import uitext.FormattedResource
import uitext.LabelValue
import uitext.UiText
import tracking.Analytics
import tracking.screenview.ScreenView

class BriviLioViewModel(
    private val briviLioUseCase: BriviLioUseCase,
    private val checkoutUseCase: GetPaymentLinkUseCase,
    private val navigator: NavigationController,
    val analytics: Analytics,
    private val screenTracker: AnalyticsTracker,
    private val lotUseCase: LotIdListenerUseCase,
    sharedHelper: SharedHelper,
    private val savedStateHandle: SavedStateHandle,
) : ViewModel() {

    private var lotId: String? = null
    private var lotIdJob: Job? = null

    val errorEvents = MutableLiveData<ActionState<UiText>>()
    val status = MutableLiveData(BriviLioStatus.PURCHASABLE)
    val isLoading = MutableLiveData(false)
    val lot =
        sharedHelper.getRepositoryData().mapNotNull {
            // Emits the signed-in user's profile status; while nobody is signed in nothing is
            // emitted, so lot keeps its last value.
            it?.computeProfileStatus()
        }.asLiveData()

    val purchasedEvent = MutableLiveData<ActionState<Unit>>()

    fun briviLio(productId: String) {
        viewModelScope.launch {
            status.value = BriviLioStatus.IN_PROGRESS
            isLoading.value = true
            // lotId is a var that the setLotId collector can overwrite at any time, so it is read
            // once here and that value is used for the whole purchase.
            val declaredLotId = lotId
            if (declaredLotId == null) {
                errorEvents.value = ActionState(
                    // string resource id
                    FormattedResource(2132082787),
                )
                status.value = BriviLioStatus.PURCHASABLE
                isLoading.value = false
                return@launch
            }
            when (val result = briviLioUseCase.buyProduct(declaredLotId, productId)) {
                is Failure -> {
                    errorEvents.value = ActionState(
                        result.errorMessage?.let {
                            LabelValue(it)
                        } ?: FormattedResource(2132082787),
                    )
                    // Back to PURCHASABLE so the user can try again; the return skips purchasedEvent.
                    status.value = BriviLioStatus.PURCHASABLE
                    isLoading.value = false
                    return@launch
                }

                is Success -> {
                    getPaymentLink(result.orderId)
                }
            }
            // Reached only on Success, after getPaymentLink has navigated and set PURCHASED.
            purchasedEvent.value = ActionState(Unit)
        }
    }

    private suspend fun getPaymentLink(orderId: String) {
        when (
            val event = checkoutUseCase.getPaymentLink(orderId)
        ) {
            is OpenUrlEvent -> navigator.navigate(Direction(RedirectToBrowserAction(event.url)))
            PaymentLinkMissingEvent -> navigator.navigate(
                Direction(
                    ActionOnlyNavDirections(
                        // navigation resource id
                        2131427445,
                    ),
                ),
            )
        }
        status.value = BriviLioStatus.PURCHASED
        isLoading.value = false
    }

    /**
     * Buys the product handed to the screen in its "briviLio" argument (the fragment's arguments
     * are the defaults of the saved state handle) and tracks the click at once.
     */
    fun purchase() {
        val briviLio = requireNotNull(savedStateHandle.get<BriviLio>("briviLio")) { "Missing briviLio argument" }
        briviLio(briviLio.productId)
        analytics.track(event = BuyNowClickEvent.INSTANCE)
    }

    /**
     * The direct-buy screen does not trigger its own screen view on navigation (see
     * AnalyticsScreen.DIRECT_BUY); it is tracked here with the auction's page path.
     */
    fun trackScreenView(auctionPath: String) {
        val screen = AnalyticsScreen.DIRECT_BUY
        screenTracker.analytics.setExtraData(
            mapOf(
                "app_page_title" to screen.screenName,
                "app_pagepath" to auctionPath,
                "page_type" to screen.screenType,
            ),
        )
        screenTracker.analytics.track(ScreenView)
    }

    fun setLotId(lotId: String) {
        // Each call cancels the previous collector and starts a new one in viewModelScope, whose
        // latest emission becomes lotId.
        lotIdJob?.cancel()
        lotIdJob = viewModelScope.launch { lotUseCase.listenForLotIds(lotId).collect { this@BriviLioViewModel.lotId = it } }
    }
}
