/*
 * Runs one push preference update and reports the outcome through a callback.
 */
package nl.brasario.auctionplatform.features.profile.sections.notification.presentation

import com.brasario.models.user.profile.api.PushSubscriptionId

suspend fun updatePushPreferenceBlock(
    viewModel: NotificationViewModel,
    pushSubscriptionId: PushSubscriptionId,
    enabled: Boolean,
    onFailure: () -> Unit,
    onSuccess: (enabled: Boolean) -> Unit
) {
    // A null result calls onFailure; any Boolean, even one that differs from enabled, goes to
    // onSuccess.
    when (val result = viewModel.updatePreferenceUseCase.updatePush(pushSubscriptionId, enabled)) {
        null -> onFailure.invoke()
        else -> onSuccess(result)
    }
}
