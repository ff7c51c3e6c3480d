/*
 * Backs the order details screen. Posting an id to orderIdTrigger makes `order` run processOrder
 * with the checkout use case and the action channel for that id. Download progress for invoices,
 * vouchers and e-tickets is held in separate state fields. downloadVoucherOrEticket runs its
 * routine in viewModelScope and passes this view model in, so the routine can update those public
 * fields.
 */
package nl.brasario.auctionplatform.features.orderdetails.presentation

import session.SessionStore

import tracking.ActionTracker

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope

import events.ActionChannel

import loading.LoadingIndicator

import kotlinx.coroutines.launch

import nl.brasario.auctionplatform.core.BaseViewModel
import nl.brasario.auctionplatform.core.navigation.NavigationController
import nl.brasario.auctionplatform.features.checkout.usecase.GetPaymentLinkUseCase
import nl.brasario.auctionplatform.features.orderdetails.usecase.DownloadPdfUseCase
import nl.brasario.auctionplatform.features.orderdetails.usecase.GetAuctionByProductIdUseCase

class OrderDetailsViewModel(
    private val checkoutUseCase: GetPaymentLinkUseCase,
    private val sessionStore: SessionStore,
    private val getAuctionUseCase: GetAuctionByProductIdUseCase,
    private val downloadPdfUseCase: DownloadPdfUseCase,
    private val loadingIndicator: LoadingIndicator,
    private val navigator: NavigationController,
    private val actionTracker: ActionTracker,
    val tracker: ActionChannel,
) : BaseViewModel() {
    /**
     * Loading starts here: `order` emits nothing until an id has been posted.
     */
    val orderIdTrigger = MutableLiveData<String>()
    /**
     * Each new id swaps in the LiveData that processOrder returns for it. switchMap stops
     * listening to the previous one, so an older order's result no longer reaches observers.
     */
    val order = orderIdTrigger.switchMap { orderId ->
        processOrder(
            checkoutUseCase =
                checkoutUseCase,
            tracker =
                tracker,
            orderId =
                orderId,
        )
    }

    /**
     * Each document kind has its own state holder, so an invoice download and a voucher download
     * report separately.
     */
    val invoiceDownloadState = MutableLiveData<Resource<Boolean>>()
    val voucherDownloadState = MutableLiveData<Resource<Boolean>>()
    val eticketState = MutableLiveData<Resource<Boolean>>()

    val downloadError = MutableLiveData<Resource<Any?>>()

    /**
     * The routine is cancelled with viewModelScope when the view model is cleared.
     */
    fun downloadVoucherOrEticket(voucherId: String) {
        viewModelScope.launch {
            downloadVoucherOrEticketRoutine(this@OrderDetailsViewModel, voucherId)
        }
    }
}
