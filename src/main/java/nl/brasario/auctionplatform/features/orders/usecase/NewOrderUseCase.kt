package nl.brasario.auctionplatform.features.orders.usecase

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import nl.brasario.auctionplatform.socket.SocketEventListeners
import user.UserRepository

/**
 * Tells when an order of the logged-in customer is created: each event on the customer's socket
 * room (/customer/{id}) is emitted. A change of user moves to the new customer's room; without a
 * user nothing is emitted.
 */
class NewOrderUseCase(
    private val userRepository: UserRepository,
    private val socketEventListeners: SocketEventListeners,
) {
    @OptIn(ExperimentalCoroutinesApi::class)
    val orderCreated: Flow<Any> = userRepository.getUserFlow()
        .filterNotNull()
        .flatMapLatest { user -> socketEventListeners.orders(user) }
}
