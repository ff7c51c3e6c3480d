package nl.brasario.auctionplatform.features.brivilio.usecase

import Sa.ProductRepository
import crashreporting.CrashReporter
import user.UserRepository
import app.coroutines.internal.runSafely
import nl.brasario.auctionplatform.features.auctiondetail.repository.AuctionDetailRepository
import nl.brasario.auctionplatform.socket.SocketEventListeners

class BriviLioUseCase(
    private val auctionDetailRepository: AuctionDetailRepository,
    private val productService: ProductRepository,
    private val userRepository: UserRepository,
    private val socketClient: SocketEventListeners,
    private val crashReporter: CrashReporter,
) {

    /**
     * Both the value and the error slot of the Result are nullable, so callers must handle null in
     * either.
     */
    suspend fun buyProduct(productId: String, auctionId: String): Result<Unit?, BuyProductError?> {
        return runSafely {
            TODO("Create Buy product")
        }
    }
}
