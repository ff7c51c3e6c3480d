package nl.brasario.auctionplatform.features.brivilio.presentation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.di.RedirectToBrowserAction
import channels.ActionChannel
import events.ActionState
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import messages.MessageResource
import navigation.Direction
import nl.brasario.auctionplatform.core.navigation.NavigationController
import nl.brasario.auctionplatform.features.checkout.usecase.GetPaymentLinkUseCase
import nl.brasario.auctionplatform.features.brivilio.usecase.BriviLioUseCase
import nl.brasario.auctionplatform.features.brivilio.usecase.LotIdListenerUseCase
import app.outcome.Failure
import app.outcome.Success
import payment.OpenUrlEvent
import payment.PaymentLinkMissingEvent
import app.lifecycle.SharedHelper
import uitext.FormattedResource
import uitext.LabelValue
import text.TextValue
import tracking.Analytics

class BriviLioViewModel(
    private val briviLioUseCase: BriviLioUseCase,
    private val checkoutUseCase: GetPaymentLinkUseCase,
    private val navigator: NavigationController,
    val analytics: Analytics,
    private val gateway: ActionChannel,
    private val lotUseCase: LotIdListenerUseCase,
    sharedHelper: SharedHelper,
) : ViewModel() {

    var lotId: String? = null

    val errorEvents = MutableLiveData<ActionState<TextValue>>()
    val status = MutableLiveData(BriviLioStatus.INITIAL)
    val isLoading = MutableLiveData(false)
    val lot =
        sharedHelper.repositoryData.mapNotNull {
            // Emits only the first lot; null data or an empty lot list emits nothing, so lot keeps
            // its last value.
            it?.lots?.firstOrNull()
        }.asLiveData()

    val purchasedEvent = MutableLiveData<ActionState<Unit>>()

    fun briviLio(productId: String) {
        viewModelScope.launch {
            status.value = BriviLioStatus.LOADING
            // lotId is a var that the setLotId collector can overwrite at any time, so it is read
            // once here and that value is used for the whole purchase.
            val declaredLotId = lotId
            if (declaredLotId == null) {
                errorEvents.value = ActionState(
                    // string resource id
                    FormattedResource(2132082787),
                )
                return@launch
            }
            when (val result = briviLioUseCase.buyProduct(declaredLotId, productId)) {
                is Failure -> {
                    errorEvents.value = ActionState(
                        result.errorMessage?.let {
                            LabelValue(it)
                        } ?: FormattedResource(2132082787),
                    )
                    // Back to INITIAL so the user can try again; the return skips purchasedEvent.
                    status.value = BriviLioStatus.INITIAL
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
                    MessageResource(
                        // navigation resource id
                        2131427445,
                    ),
                ),
            )
        }
        status.value = BriviLioStatus.PURCHASED
    }

    fun setLotId(lotId: String) {
        // Each call starts another collector in viewModelScope, and the latest emission from any
        // of them becomes lotId.
        viewModelScope.launch { lotUseCase.listenForLotIds(lotId).collect { this@BriviLioViewModel.lotId = it } }
    }
}
