/*
 * Decides whether to show the notification promo and records each response, using one
 * NotificationPromoDetails value from the repository's data store and the server clock.
 * updatePromoDetails increments currentAttempt on a decline, resets it to 0 on enable, and stamps
 * lastCheckDate with now. shouldShowPromo reads that pair to apply a cooldown. With no attempts it
 * always shows, after one decline it waits 10 days, and after more it waits 90 days.
 */
package nl.brasario.auctionplatform.features.notificationpromo.usecase

import kotlinx.coroutines.flow.firstOrNull
import nl.brasario.auctionplatform.features.notificationpromo.model.NotificationPromoDetails
import nl.brasario.auctionplatform.util.ServerTimeProvider
import repository.NotificationPromoRepository
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

class NotificationPromoUseCase(
    private val repository: NotificationPromoRepository,
    private val serverTimeProvider: ServerTimeProvider
) {
    suspend fun shouldShowPromo(): Boolean {
        val now = serverTimeProvider.now()
        val details = repository.localDataSource.dataStore.data.firstOrNull()
        // With nothing stored, the attempt defaults to 0, which takes the always-show branch.
        val lastCheckDate = details?.lastCheckDate ?: now
        val currentAttempt = details?.currentAttempt ?: 0
        // Elapsed millis read as a date from the epoch in UTC. For example, 9.5
        // days gives January 10 (DAY_OF_YEAR 10), and YEAR passes 1970 only after a full year.
        val diff = now.time - lastCheckDate.time
        val tempCalendar: Calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
            time = Date(diff)
        }
        val diffYears = tempCalendar.get(Calendar.YEAR)
        val dayCalendar: Calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
            time = Date(diff)
        }
        // Because DAY_OF_YEAR starts at 1, exactly 9 elapsed days already reads as 10.
        val diffDays = dayCalendar.get(Calendar.DAY_OF_YEAR)

        return when {
            currentAttempt != 0 -> {
                (currentAttempt == 1 && diffDays >= 10) ||
                        (currentAttempt > 1 && (diffYears > 1970 || diffDays >= 90))
            }

            else -> {
                true
            }
        }
    }

    suspend fun updatePromoDetails(enabled: Boolean) {
        val now = serverTimeProvider.now()
        val details = repository.localDataSource.dataStore.data.firstOrNull()
            ?: NotificationPromoDetails(currentAttempt = 0, lastCheckDate = now)
        val updatedDetails = details.copy(
            currentAttempt = if (enabled) 0
            else details.currentAttempt + 1,
            lastCheckDate = now
        )
        // lastCheckDate is set on every call, so each response restarts the cooldown measured in
        // shouldShowPromo.
        repository.localDataSource.updatePromoDetails(updatedDetails)
    }
}
