package nl.brasario.auctionplatform.features.brivilio.usecase

import app.holder.ErrorMapper
import app.outcome.Failure
import app.outcome.Outcome
import app.outcome.Success
import com.squareup.moshi.JsonDataException
import crashreporting.CrashReporter
import user.UserRepository
import nl.brasario.auctionplatform.features.auctiondetail.repository.AuctionDetailRepository
import nl.brasario.auctionplatform.socket.SocketEventListeners
import retrofit2.HttpException
import timber.log.Timber
import java.io.IOException

class BriviLioUseCase(
    private val auctionDetailRepository: AuctionDetailRepository,
    private val errorMapper: ErrorMapper,
    private val userRepository: UserRepository,
    private val socketClient: SocketEventListeners,
    private val crashReporter: CrashReporter,
) {

    /**
     * Buys the product of the lot at its direct-buy price. Success carries the id the backend
     * answers with, which the caller asks the payment link for. Failure carries the backend's first
     * error message for an HTTP error, and no message for network or parse failures.
     */
    internal suspend fun buyProduct(lotId: String, productId: String): Outcome {
        return try {
            Success(auctionDetailRepository.briviLio(lotId, productId))
        } catch (exception: HttpException) {
            Timber.e(exception)
            crashReporter.reportError(exception)
            Failure(errorMapper.parseErrorResponse(exception)?.errors?.firstOrNull()?.message)
        } catch (exception: IOException) {
            // Network failures are only logged.
            Timber.e(exception)
            Failure(null)
        } catch (exception: JsonDataException) {
            Timber.e(exception)
            crashReporter.reportError(exception)
            Failure(null)
        }
    }
}
