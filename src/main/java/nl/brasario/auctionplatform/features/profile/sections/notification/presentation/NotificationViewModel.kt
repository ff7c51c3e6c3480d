package nl.brasario.auctionplatform.features.profile.sections.notification.presentation

import actions.Action
import actions.ActionInvoker
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.brasario.models.user.profile.PushNotificationSubscriptions
import com.brasario.models.user.profile.api.PushSubscriptionId
import com.google.gson.internal.b_2
import flows.MappingFlow
import flows.SelectorFlow
import app.bridge.ValueHolder
import kotlinx.coroutines.launch
import nl.brasario.auctionplatform.core.BaseViewModel
import nl.brasario.auctionplatform.features.alarm.repository.AlarmRepositoryImpl
import nl.brasario.auctionplatform.features.notification.repository.NotificationRepository
import nl.brasario.auctionplatform.features.profile.sections.notification.usecase.UpdateNotificationPreferenceUseCase

class NotificationViewModel(
    private val profileSource: ValueHolder,
    val updatePreferenceUseCase: UpdateNotificationPreferenceUseCase,
    private val alarmSource: b_2,
    private val notificationSource: ValueHolder,
) : BaseViewModel() {
    private val pushSubscriptions = MutableLiveData<PushNotificationSubscriptions>()
    /**
     * Casts throw ClassCastException if the holder carries a different repository type.
     */
    val alarmState = SelectorFlow(
        (alarmSource.b as AlarmRepositoryImpl).alarmDataSource.alarmStore.alarmChanges,
        22,
    ).asLiveData()
    /**
     * The same cast rule applies to notificationSource.value.
     */
    val notificationState = MappingFlow(
        1,
        (notificationSource.value as NotificationRepository).notificationDataSource.notificationChanges,
    ).asLiveData()
    val updateResult = MutableLiveData<Unit>()
    val errors = MutableLiveData<Throwable>()
    val loadingState = MutableLiveData(false)

    fun getPushSubscriptions(): PushNotificationSubscriptions {
        // Throws NullPointerException if called before pushSubscriptions has a value.
        return pushSubscriptions.value!!
    }

    fun updatePushPreference(
        subscriptionId: PushSubscriptionId,
        isEnabled: Boolean,
        onSuccess: ActionInvoker<Boolean>,
        onFailure: Action,
    ) {
        // Runs in viewModelScope, so neither callback runs if the ViewModel is cleared before the
        // update finishes.
        viewModelScope.launch {
            val result = updatePreferenceUseCase.updatePush(subscriptionId, isEnabled)
            // Null means the update failed; on success the callback receives the enabled value
            // that was requested.
            if (result != null) onSuccess(result) else onFailure()
        }
    }
}
