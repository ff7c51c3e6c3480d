/*
 * Tests the flow from ExponentialBackoffUseCase against a health service that fails a set number
 * of times and then succeeds. Each try emits Loading. After a failure comes a countdown of Delay
 * values, one per second, doubling with each try. An exception other than IOException ends the
 * flow after its countdown.
 */
package nl.brasario.auctionplatform.features.maintenance

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.test.runTest
import nl.brasario.auctionplatform.features.maintenance.model.BackoffResult
import nl.brasario.auctionplatform.features.maintenance.model.BackoffResult.Delay
import nl.brasario.auctionplatform.features.maintenance.model.BackoffResult.Loading
import nl.brasario.auctionplatform.features.maintenance.model.BackoffResult.Success
import nl.brasario.auctionplatform.features.maintenance.repository.MaintenanceApiService
import nl.brasario.auctionplatform.features.maintenance.usecase.ExponentialBackoffUseCase
import org.junit.Assert.assertEquals
import org.junit.Test
import java.io.IOException

/** The maintenance screen polls the health check, counting down 2, 4, 8 ... seconds between tries. */
class ExponentialBackoffUseCaseTest {
    /**
     * Throws the failure at index calls, then succeeds on every later call.
     */
    private class Health(private val failures: List<Exception>) : MaintenanceApiService {
        var calls = 0
        override suspend fun getHealthCheck() {
            // The counter goes up on every call, successful ones included.
            failures.getOrNull(calls++)?.let { throw it }
        }
    }

    @Test
    fun retriesNetworkFailuresWithGrowingCountdowns() = runTest {
        // Two failures in a row, so the third try succeeds.
        val health = Health(listOf(IOException("down"), IOException("still down")))
        val states = ExponentialBackoffUseCase(health).getBackoffResultFlow().toList()
        // The first countdown is 2, 1 and the second is 4, 3, 2, 1. Success comes right after the
        // third Loading.
        assertEquals(
            listOf(Loading, Delay(2), Delay(1), Loading, Delay(4), Delay(3), Delay(2), Delay(1), Loading, Success),
            states,
        )
        // Three calls: two failures and one success.
        assertEquals(3, health.calls)
    }

    @Test
    fun otherFailuresEndTheFlowAfterTheCountdown() = runTest {
        val states = mutableListOf<BackoffResult>()
        var error: Throwable? = null
        // The catch stores the error and lets collection end normally, so the states emitted
        // before it are kept.
        ExponentialBackoffUseCase(Health(listOf(IllegalStateException("bad"))))
            .getBackoffResultFlow()
            .catch { error = it }
            .collect { states += it }
        // The countdown runs first, and the failure ends the flow where the next Loading would be.
        assertEquals(listOf(Loading, Delay(2), Delay(1)), states)
        assertEquals("bad", error?.message)
    }
}
