package nl.brasario.auctionplatform.features.auctiondetail.usecase

import androidx.core.app.NotificationManagerCompat
import app.auction2.Auction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import nl.brasario.auctionplatform.features.alarm.AlarmException
import nl.brasario.auctionplatform.features.alarm.AuctionEndingTooSoonException
import nl.brasario.auctionplatform.features.alarm.CantScheduleAlarmException
import nl.brasario.auctionplatform.features.alarm.repository.AlarmRepositoryImpl
import crashreporting.CrashReporter
import timber.log.Timber

/**
 * UseCase for managing alarm-related operations in Auction Detail screen.
 *
 * This use case encapsulates all alarm logic and provides an API
 * for ViewModels to interact with alarm functionality.
 */
class AuctionAlarmUseCase(
    private val alarmRepository: AlarmRepositoryImpl,
    private val crashReporter: CrashReporter,
    private val alarmPermissionChecker: NotificationManagerCompat,
) {
    /**
     * Observes whether an alarm is set for this auction.
     */
    fun observeAlarmState(lotId: String): Flow<Boolean> {
        return alarmRepository.getAlarmState(lotId)
    }

    /**
     * Removes an existing alarm.
     */
    suspend fun removeAlarm(auction: Auction): AlarmToggleResult {
        // Only the current value is read. When no alarm is set nothing is removed, but Disabled is
        // still returned.
        val isSet = observeAlarmState(auction.lotId).first()
        if (isSet) {
            alarmRepository.removeAlarm(auction.lotId)
        }
        return AlarmToggleResult.Disabled(auction)
    }

    /**
     * Attempts to set an alarm for the given auction.
     * Handles the scheduling error scenarios and returns appropriate result.
     */
    suspend fun setAlarm(auction: Auction): AlarmToggleResult {
        // Notifications must be enabled before an alarm can be set
        if (!alarmPermissionChecker.areNotificationsEnabled()) {
            // Checked before the stored state, so with notifications off this is returned even
            // when an alarm is already set.
            return AlarmToggleResult.PermissionRequired(auction)
        }

        // Check if alarm already exists
        val currentlySet = observeAlarmState(auction.lotId).first()
        if (currentlySet) {
            // Returning early means setupAlarm is not called again for a lot that already has an
            // alarm.
            return AlarmToggleResult.Enabled(auction) // Already set
        }

        return try {
            // Attempt to set alarm
            alarmRepository.setupAlarm(auction)
            AlarmToggleResult.Enabled(auction)
        } catch (e: AuctionEndingTooSoonException) {
            logVerbose()
            AlarmToggleResult.Error(auction, e)
        } catch (e: CantScheduleAlarmException) {
            logVerbose()
            AlarmToggleResult.CantScheduleAlarm(auction)
        } catch (e: AlarmException) {
            // Only this general case goes to the crash reporter; the two specific failures above
            // are just logged.
            crashReporter.log(e)
            logVerbose()
            AlarmToggleResult.Error(auction, e)
        }
    }

    private fun logVerbose() {
        Timber.v("Alarm could not be set")
    }

}
