/*
 * Reports whether a maintenance health-check call completes: true when it returns normally, false
 * when anything is thrown, including a failed cast of the held value.
 */
package nl.brasario.auctionplatform.features.updatetime.usecase

import com.google.gson.internal.b_2
import nl.brasario.auctionplatform.features.maintenance.repository.MaintenanceApiService

internal class HasHandshakeExceptionUseCase(private val apiHolder: b_2) {
    suspend operator fun invoke(): Boolean {
        return try {
            ((apiHolder.b as Lazy<*>).value as MaintenanceApiService).getHealthCheck()
            true
        } catch (e: Throwable) {
            false
        }
    }
}
