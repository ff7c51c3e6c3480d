package nl.brasario.auctionplatform.features.orderdetails.presentation

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import events.ActionState
import app.navigation.orders.DownloadAction
import app.navigation.orders.InvoiceAction
import app.navigation.orders.OpenInfoAction
import app.navigation.orders.VoucherAction
import app.order.OrderLineDetails
import app.di.AuctionDetailAction
import app.tracking.AnalyticsTracker
import app.tracking.Failure
import app.tracking.PermissionRequired
import app.tracking.UriResult
import kotlinx.coroutines.launch
import loading.LoadingIndicator
import navigation.Direction
import payment.PaymentLinkEvent
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.core.BaseViewModel
import nl.brasario.auctionplatform.core.navigation.NavigationController
import nl.brasario.auctionplatform.features.auctiondetail.presentation.AuctionDetailParameter
import nl.brasario.auctionplatform.features.checkout.usecase.GetPaymentLinkUseCase
import nl.brasario.auctionplatform.features.orderdetails.usecase.DownloadPdfUseCase
import nl.brasario.auctionplatform.features.orderdetails.usecase.GetAuctionByProductIdUseCase
import nl.brasario.auctionplatform.features.orders.repository.OrderRepository

/**
 * OrderDetailsViewModel is responsible for handling the logic and state management
 * of the order details screen. It communicates with the repository to fetch
 * order details and handles user interactions, such as downloading documents.
 *
 * @property navigator Controller responsible for handling app navigation.
 */
class OrderDetailsViewModel(
    private val checkoutUseCase: GetPaymentLinkUseCase,
    private val orderRepository: OrderRepository,
    private val getAuctionUseCase: GetAuctionByProductIdUseCase,
    private val downloadPdfUseCase: DownloadPdfUseCase,
    private val loadingIndicator: LoadingIndicator,
    private val navigator: NavigationController,
    private val resultHandler: AnalyticsTracker,
    val tracker: AnalyticsTracker,
    val orderIdTrigger: MutableLiveData<String>,
    val voucherDownloadState: MutableLiveData<ActionState<PaymentLinkEvent>>,
    val invoiceDownloadState: MutableLiveData<ActionState<Int>>,
    val downloadError: MutableLiveData<ActionState<DownloadAction>>,
    val eticketState: MutableLiveData<ActionState<Uri>>

) :
    BaseViewModel() {

    /**
     * Live data that holds the details of the order.
     */
    val order = orderIdTrigger.switchMap { orderId ->
        loadLiveData {
            // switchMap drops the previous source when a new orderId arrives, so only the latest
            // order's details reach observers.
            orderRepository.getOrderDetails(orderId)
        }
    }

    /**
     * Opens the auction page of the clicked line, then records analytics for its lot. If the
     * lookup returns null, nothing is tracked.
     */
    fun openAuction(erpProductId: String, lotId : String) {
        navigator.navigate(Direction(AuctionDetailAction(AuctionDetailParameter.Auction(erpProductId = erpProductId, productId = lotId, null))))
        viewModelScope.launch {
            val auction = getAuctionUseCase.getAuction(lotId)
            auction?.let {
                resultHandler.trackAuctionClick(it, null, null, "WonAuctionDetail")
            }
        }
    }

    /** Opens the order line info screen for [orderLine]. */
    fun showMoreInfo(orderLine: OrderLineDetails) {
        navigator.navigate(Direction(OpenInfoAction(orderLine.orderLineId)))
    }

    /** Handles documentation download for vouchers and e-tickets. */
    fun downloadVoucherOrEticket(voucherId: String) {
        viewModelScope.launch {
            // The indicator is switched on before the download and off after any of the three
            // results is handled.
            loadingIndicator.setLoading(true)
            when (val result = downloadPdfUseCase.downloadVoucher(voucherId)) {
                is UriResult -> eticketState.value = ActionState(result.uri)
                Failure -> invoiceDownloadState.value = ActionState(R.string.exception_message_general)
                // The pending VoucherAction is stored so the permission callback can repeat this
                // exact download once storage access is granted.
                PermissionRequired -> { downloadError.value = ActionState(VoucherAction(voucherId)) }
            }
            loadingIndicator.setLoading(false)
        }
    }

    /** Handles the invoice download for a lot. */
    fun downloadInvoice(lotId: String) {
        viewModelScope.launch {
            loadingIndicator.setLoading(true)
            // Invoice results go to the same Uri state that vouchers use, so one observer opens
            // either kind of PDF.
            when (val result = downloadPdfUseCase.downloadInvoice(lotId)) {
                is UriResult -> eticketState.value = ActionState(result.uri)
                Failure -> invoiceDownloadState.value = ActionState(R.string.exception_message_general)
                // The InvoiceAction keeps the lotId so the download can be retried with the same
                // argument after the permission result.
                PermissionRequired -> { downloadError.value = ActionState(InvoiceAction(lotId)) }
            }
            loadingIndicator.setLoading(false)
        }
    }

    /** Initiates the payment flow. */
    fun startPaymentFlow(orderId: String) {
        // The state receives whatever startPayment returns for this order, wrapped once in an
        // ActionState.
        viewModelScope.launch {
            voucherDownloadState.value = ActionState(checkoutUseCase.getPaymentLink(orderId))
        }
    }
}
