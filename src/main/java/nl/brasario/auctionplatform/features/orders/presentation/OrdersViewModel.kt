package nl.brasario.auctionplatform.features.orders.presentation

import app.navigation.orders.OrderDestination
import app.navigation.orders.OrderPaidDestination
import events.ActionState
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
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
import nl.brasario.auctionplatform.features.orders.usecase.NewOrderUseCase

class OrdersViewModel(
    val checkoutUseCase: GetPaymentLinkUseCase,
    val dependencies: NewOrderUseCase,
    val orderRepository: OrderRepository,
    val navigator: NavigationController,
) : BaseViewModel() {
    /**
     * Starts with Unit, so the orders chain runs once as soon as it is observed.
     */
    val refreshSignal = MutableLiveData(Unit)

    /**
     * The banner state that each loaded page of orders brings along.
     */
    val ordersState = orderRepository.pagingSource.flow
        .asLiveData()

    /**
     * flatMapLatest drops the previous paging flow whenever orderCreated emits. cachedIn keeps
     * loaded pages for as long as viewModelScope lives, and a new refreshSignal value rebuilds the
     * whole chain.
     */
    val orders = refreshSignal.asFlow().flatMapLatest {
        // Reload the orders initially and every time a new order is created
        dependencies.orderCreated
            .onStart { emit(Unit) }
            .flatMapLatest {
                orderRepository
                    .getOrders()
                    .flow
            }
            .asLiveData()
            .asFlow()
    }
        .cachedIn(viewModelScope)
        .asLiveData()

    val paymentStatus = MutableLiveData<ActionState<*>>()

    /**
     * Reloads the orders list from its first page.
     */
    fun refresh() {
        refreshSignal.value = Unit
    }

    /**
     * Navigates to the order details screen
     */
    fun openOrderDetails(orderId: String, payed: Boolean = false) = if (payed) {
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
