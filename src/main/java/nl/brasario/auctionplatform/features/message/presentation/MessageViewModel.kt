/*
 * Fetches an inbox message by id and publishes it, together with a view state, for the message
 * screen. loadMessage sets the loading state, stores the result, and sets the error state only
 * when no message is found. Success is left to the web view client, which reports it once
 * rendering ends. Each call also records a screen view and sets crash keys and a log entry with
 * the message's campaign info.
 */
package nl.brasario.auctionplatform.features.message.presentation

import state.MessageErrorState
import state.MessageLoadingState
import state.MessageViewState
import app.push.MessageState
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.brasario.auctionplatform.crashreporter.CrashKey
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import nl.brasario.auctionplatform.core.BaseViewModel
import nl.brasario.auctionplatform.features.message.MessageLog
import nl.brasario.auctionplatform.features.message.usecase.GetInboxMessageUseCase
import tracking.Analytics
import tracking.screenview.MessageScreenView

@HiltViewModel
class MessageViewModel @Inject constructor(
    private val messageUseCase: GetInboxMessageUseCase,
    private val analytics: Analytics,
) : BaseViewModel() {

    val messageLiveData = MutableLiveData<MessageState?>()

    val stateLiveData = MutableLiveData<MessageViewState<Unit>>()

    fun loadMessage(messageId: String) {
        viewModelScope.launch {
            stateLiveData.value = MessageLoadingState
            messageUseCase.getMessage(messageId).let { message ->
                val campaignInfo = message?.metadata?.get("campaign-info") as String?
                messageLiveData.value = message
                if (message == null) {
                    stateLiveData.value = MessageErrorState(Exception("Message is null"))
                }
                analytics.track(
                    MessageScreenView(
                        messageId = messageId,
                        campaignInfo = campaignInfo
                    )
                )
                crashReporter.setCrashKey(CrashKey.MESSAGE_ID, messageId)
                // Crash keys take a string, so a missing value is stored as the text null.
                crashReporter.setCrashKey(CrashKey.CAMPAIGN_INFO, campaignInfo ?: "null")
                crashReporter.log(MessageLog("Campaign Info: $campaignInfo"))
            }
        }
    }
}
