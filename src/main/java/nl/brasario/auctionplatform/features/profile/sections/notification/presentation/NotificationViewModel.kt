package nl.brasario.auctionplatform.features.profile.sections.notification.presentation

import android.app.NotificationManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.brasario.models.user.profile.PushNotificationSubscriptions
import com.brasario.models.user.profile.api.PushSubscriptionId
import events.ActionState
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import nl.brasario.auctionplatform.core.BaseViewModel
import nl.brasario.auctionplatform.features.alarm.repository.datasource.AlarmSettingsStore
import nl.brasario.auctionplatform.features.profile.sections.notification.usecase.UpdateNotificationPreferenceUseCase
import nl.brasario.auctionplatform.settings.SettingsStorage

class NotificationViewModel(
    val updatePreferenceUseCase: UpdateNotificationPreferenceUseCase,
    private val alarmSettingsStore: AlarmSettingsStore,
    private val settingsStorage: SettingsStorage,
    /**
     * Read by the screen on resume to tell whether the system lets the app post notifications.
     */
    val notificationManager: NotificationManager,
) : BaseViewModel() {
    /**
     * The user's push subscriptions as the profile (loaded from the user API) has them; the toggles
     * publish their new value here before the server confirms it.
     */
    @JvmField
    val pushSubscriptions = MutableLiveData<PushNotificationSubscriptions>()
    /**
     * The locally stored automatic-alarm setting for favourite auctions.
     */
    @JvmField
    val automaticAlarm: LiveData<Boolean> =
        alarmSettingsStore.dataStore.data.map { it.automaticAlarmEnabled }.asLiveData()
    /**
     * The locally stored active-bid notification setting; an unset preference counts as enabled.
     */
    @JvmField
    val activeBidNotification: LiveData<Boolean> =
        settingsStorage.dataStore.data.map { it.notificationSettings.activeBidNotificationEnabled ?: true }.asLiveData()
    /**
     * True while the system blocks the app's notifications (or its default push channel).
     */
    val pushNotificationsDisabled = MutableLiveData<Boolean>()
    /**
     * The subscriptions after a confirmed update, for the shared profile to copy.
     */
    val updateResult = MutableLiveData<ActionState<PushNotificationSubscriptions>>()
    /**
     * String resource id of a message to show when an update fails.
     */
    val errors = MutableLiveData<ActionState<Int>>()
    val loadingState = MutableLiveData(false)

    fun getPushSubscriptions(): PushNotificationSubscriptions {
        // Throws NullPointerException if called before pushSubscriptions has a value.
        return pushSubscriptions.value!!
    }

    fun updatePushPreference(
        pushSubscriptionId: PushSubscriptionId,
        enabled: Boolean,
        onFailure: () -> Unit,
        onSuccess: (enabled: Boolean) -> Unit,
    ) {
        // Runs in viewModelScope, so neither callback runs if the ViewModel is cleared before the
        // update finishes.
        viewModelScope.launch {
            updatePushPreferenceBlock(this@NotificationViewModel, pushSubscriptionId, enabled, onFailure, onSuccess)
        }
    }

    fun setAutomaticAlarm(enabled: Boolean) {
        viewModelScope.launch {
            alarmSettingsStore.setAutomaticAlarmEnabled(enabled)
        }
    }

    /**
     * Changes only activeBidNotificationEnabled; the channel id and the other stored settings are kept.
     */
    fun setActiveBidNotification(enabled: Boolean) {
        viewModelScope.launch {
            settingsStorage.dataStore.updateData {
                it.copy(notificationSettings = it.notificationSettings.copy(activeBidNotificationEnabled = enabled))
            }
        }
    }
}
