package nl.brasario.auctionplatform.features.customerservice.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import nl.brasario.auctionplatform.core.BaseViewModel
import nl.brasario.auctionplatform.features.freshdesk.FreshdeskManager
import nl.brasario.auctionplatform.routing.HammerUrlProvider

/**
 * The customer service screen: the chat's unread count, which of chat and FAQ are offered, and the site's
 * links its e-mail and FAQ rows open.
 */
class CustomerServiceViewModel(
    val freshdeskManager: FreshdeskManager,
    val urlProvider: HammerUrlProvider,
) : BaseViewModel() {

    private val chatAvailable = MutableLiveData(true)

    private val faqAvailable = MutableLiveData(true)

    /**
     * The number of unread chat messages: read once at the start and again each time freshchat
     * reports a change. A count that is not a number counts as 0.
     */
    fun getUnreadChatCountLiveData(): LiveData<Int> =
        freshdeskManager.getUnreadCountChangedFlow()
            .onStart { emit(Unit) }
            .map { (freshdeskManager.getUnreadCount() as? Number)?.toInt() ?: 0 }
            .asLiveData()

    /** Whether the live chat row is shown. */
    fun getChatAvailableLiveData(): LiveData<Boolean> = chatAvailable

    /** Whether the FAQ row is shown. */
    fun getFAQAvailableLiveData(): LiveData<Boolean> = faqAvailable
}
