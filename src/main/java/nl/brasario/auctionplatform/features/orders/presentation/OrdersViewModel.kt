package nl.brasario.auctionplatform.features.orders.presentation

import Ng.OrderDestination
import Ng.OrderPaidDestination
import Ph.CategoryGateway
import Sa.NewOrderUseCase
import events.ActionState
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import navigation.Direction
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import nl.brasario.auctionplatform.core.BaseViewModel
import nl.brasario.auctionplatform.core.navigation.NavigationController
import nl.brasario.auctionplatform.features.checkout.usecase.GetPaymentLinkUseCase
import nl.brasario.auctionplatform.features.orders.repository.OrderRepository

class OrdersViewModel(
    val checkoutUseCase: GetPaymentLinkUseCase,
    val dependencies: NewOrderUseCase,
    val repositories: CategoryGateway,
    val navigator: NavigationController,
) : BaseViewModel() {
    /**
     * Starts with Unit, so the orders switchMap runs once as soon as it is observed.
     */
    val refreshSignal = MutableLiveData(Unit)

    /**
     * The cast throws if the gateway's orderRepository is not an OrderRepository.
     */
    val ordersState = (repositories.orderRepository as OrderRepository).pagingSource.flow
        .asLiveData()

    /**
     * flatMapLatest drops the previous paging flow whenever orderCreated emits. cachedIn keeps
     * loaded pages for as long as viewModelScope lives, and a new refreshSignal value rebuilds the
     * whole chain.
     */
    val orders = refreshSignal.switchMap {
        // Reload the orders initially and every time a new order is created
        dependencies.orderCreated
            .onStart { emit(Unit) }
            .flatMapLatest {
                (repositories.orderRepository as OrderRepository)
                    .getOrders()
                    .flow
            }
            .asLiveData()
            .asFlow()
            .cachedIn(viewModelScope)
            .asLiveData()
    }

    val paymentStatus = MutableLiveData<ActionState<*>>()

    /**
     * Navigates to the order details screen
     */
    fun openOrder(orderId: String, payed: Boolean) = if (payed) {
        navigator.navigate(Direction(OrderPaidDestination(orderId)))
    } else {
        navigator.navigate(Direction(OrderDestination(orderId)))
    }

    /**
     * Starts the payment flow for a specific order
     */
    fun startPaymentFlow(orderId: String) {
        // viewModelScope runs on the main thread, so paymentStatus can be set directly, and the
        // lookup is cancelled along with the view model.
        viewModelScope.launch {
            paymentStatus.value = ActionState(checkoutUseCase.getPaymentLink(orderId))
        }
    }
}
