/*
 * Polls the health endpoint as a flow of BackoffResult states. Network and HTTP failures are
 * retried, each after a waiting period that doubles and is counted down second by second.
 */
package nl.brasario.auctionplatform.features.maintenance.usecase

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.retryWhen
import nl.brasario.auctionplatform.features.maintenance.model.BackoffResult
import nl.brasario.auctionplatform.features.maintenance.repository.MaintenanceApiService
import retrofit2.HttpException
import java.io.IOException
import kotlin.math.pow

class ExponentialBackoffUseCase(
    private val maintenanceApiService: MaintenanceApiService,
) {

    fun getBackoffResultFlow(): Flow<BackoffResult> = flow {
        emit(BackoffResult.Loading)
        maintenanceApiService.getHealthCheck()
        emit(BackoffResult.Success)
    }.retryWhen { cause: Throwable, attempt: Long ->
        val delaySeconds = 2.0.pow((attempt + 1).toInt()).toInt()
        for (counter in 0 until delaySeconds) {
            emit(BackoffResult.Delay(delaySeconds - counter))
            delay(1000L)
        }
        // Only IOException and HttpException restart the flow; other causes are rethrown after the
        // countdown.
        cause is IOException || cause is HttpException
    }
}
