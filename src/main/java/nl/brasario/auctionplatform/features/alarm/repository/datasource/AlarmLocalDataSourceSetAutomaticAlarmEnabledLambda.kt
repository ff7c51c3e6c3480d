/*
 * A suspend transform that ignores the current AlarmSettings and returns fresh settings built only
 * from the enabled flag captured at construction.
 */
package nl.brasario.auctionplatform.features.alarm.repository.datasource

import com.brasario.models.user.alarm.AlarmSettings

internal class AlarmLocalDataSourceSetAutomaticAlarmEnabledLambda(private val enabled: Boolean) : suspend (AlarmSettings) -> AlarmSettings {
    override suspend fun invoke(alarmSettings: AlarmSettings): AlarmSettings {
        return AlarmSettings(this.enabled)
    }
}
