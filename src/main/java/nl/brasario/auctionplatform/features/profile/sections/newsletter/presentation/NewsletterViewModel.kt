/*
 * Holds the newsletter subscription state for the screen and sends single preference changes
 * through the use case. Click listeners read and write subscriptions directly, and
 * updatePreference reports back only through its two callbacks, which the caller uses to fill
 * updates and messages.
 */
package nl.brasario.auctionplatform.features.profile.sections.newsletter.presentation

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.brasario.models.user.profile.NewsletterSubscriptions
import com.brasario.models.user.profile.api.MailSubscriptionId
import events.ActionState
import kotlinx.coroutines.launch
import nl.brasario.auctionplatform.core.BaseViewModel
import nl.brasario.auctionplatform.features.profile.sections.newsletter.usecase.UpdateNewsletterPreferenceUseCase

class NewsletterViewModel(private val useCase: UpdateNewsletterPreferenceUseCase) : BaseViewModel() {

    @JvmField
    val subscriptions = MediatorLiveData<NewsletterSubscriptions>()
    val updates = MutableLiveData<ActionState<NewsletterSubscriptions>>()
    val messages = MutableLiveData<ActionState<Int>>()

    /**
     * The !! throws NullPointerException when value is null, so this must only run once a value
     * is set.
     */
    fun getSubscriptions() = subscriptions.value!!

    fun updatePreference(id: MailSubscriptionId, desiredState: Boolean, success: (Boolean) -> Unit, failure: () -> Unit) {

        // viewModelScope dispatches on the main thread, so the callbacks may set LiveData values
        // directly.
        viewModelScope.launch {

            val result = useCase.update(id, desiredState)

            // A null result counts as failure, and any Boolean, true or false, is passed to
            // success as the resulting state.
            when (result) {
                null -> failure()
                else -> success(result)
            }
        }
    }
}
