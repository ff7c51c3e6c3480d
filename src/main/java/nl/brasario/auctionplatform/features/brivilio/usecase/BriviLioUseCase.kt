package nl.brasario.auctionplatform.features.brivilio.usecase

import app.holder.ErrorMapper
import app.outcome.Failure
import app.outcome.Outcome
import app.outcome.Success
import com.squareup.moshi.JsonDataException
import crashreporting.CrashReporter
import java.io.IOException
import nl.brasario.auctionplatform.features.auctiondetail.repository.AuctionDetailRepository
import retrofit2.HttpException
import timber.log.Timber

class BriviLioUseCase(
    private val auctionDetailRepository: AuctionDetailRepository,
    private val errorMapper: ErrorMapper,
    private val crashReporter: CrashReporter,
) {

    /**
     * Buys the lot directly. Success carries the id the backend returns for the purchase; a
     * failed request gives Failure with the backend's first error message, if any. Other
     * exceptions reach the caller.
     */
    internal suspend fun buyProduct(lotId: String, productId: String): Outcome {
        return try {
            Success(auctionDetailRepository.briviLio(lotId, productId))
        } catch (exception: HttpException) {
            Timber.e(exception)
            crashReporter.report(exception)
            Failure(errorMapper.parseErrorResponse(exception)?.errors?.firstOrNull()?.message)
        } catch (exception: IOException) {
            Timber.e(exception)
            Failure(null)
        } catch (exception: JsonDataException) {
            Timber.e(exception)
            crashReporter.report(exception)
            Failure(null)
        }
    }
}
