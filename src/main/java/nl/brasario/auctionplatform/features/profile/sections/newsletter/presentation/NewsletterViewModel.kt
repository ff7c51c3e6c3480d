package nl.brasario.auctionplatform.features.profile.sections.newsletter.presentation

import androidx.lifecycle.J_2
import androidx.lifecycle.K_2
import androidx.lifecycle.viewModelScope
import com.brasario.models.user.profile.NewsletterSubscriptions
import com.brasario.models.user.profile.api.MailSubscriptionId
import events.ActionState
import kotlinx.coroutines.launch
import nl.brasario.auctionplatform.core.BaseViewModel
import nl.brasario.auctionplatform.features.profile.sections.newsletter.usecase.UpdateNewsletterPreferenceUseCase

class NewsletterViewModel(private val useCase: UpdateNewsletterPreferenceUseCase) : BaseViewModel() {

    val subscriptions = J_2<NewsletterSubscriptions>()
    val updates = K_2<ActionState<NewsletterSubscriptions>>()
    val messages = K_2<ActionState<Int>>()

    /**
     * The !! throws NullPointerException when d() yields null, so this must only run once a value
     * is set.
     */
    fun getSubscriptions() = subscriptions.d()!!

    fun updatePreference(id: MailSubscriptionId, desiredState: Boolean, success: (Boolean) -> Unit, failure: () -> Unit) {

        // If the ViewModel is cleared first, this is cancelled and neither callback runs.
        viewModelScope.launch {

            val result = useCase.update(id, desiredState)

            // Only null counts as failure; any Boolean, even one unlike desiredState, goes to
            // success.
            when (result) {
                null -> failure()
                else -> success(result)
            }
        }
    }
}
