package nl.brasario.auctionplatform.features.freshdesk

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.brasario.models.common.user.User
import com.freshchat.consumer.sdk.Freshchat
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.first

/**
 * Class for handling the freshchat connection.
 */
class FreshdeskManager(
    val context: Context,
    private val freshchat: Freshchat,
    private val appKey: String,
    private val localDataSource: FreshdeskLocalDataSource,
) {
    /**
     * The tag of the customer service conversations; the chat opened from the customer service
     * screen shows only the conversations that carry it.
     */
    val tags: String = "customer_service"

    /**
     * Suspends until freshchat calls back with the count. The callback's first argument is
     * ignored.
     */
    suspend fun getUnreadCount(): Any? = suspendCoroutine { continuation ->
        freshchat.getUnreadCountAsync { _, unreadCount -> continuation.resume(unreadCount) }
    }

    /**
     * Emits whenever freshchat broadcasts a change of the unread message count.
     */
    fun getUnreadCountChangedFlow(): Flow<Any?> = callbackFlow {
        val broadcastManager = LocalBroadcastManager.getInstance(context)
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                // Unit carries no count, so collectors must fetch it with getUnreadCount.
                trySend(Unit)
            }
        }
        broadcastManager.registerReceiver(
            receiver,
            IntentFilter("com.freshchat.consumer.sdk.MessageCountChanged")
        )
        // The flow stays open until the collector cancels, and then the receiver is unregistered.
        awaitClose { broadcastManager.unregisterReceiver(receiver) }
    }

    /**
     * Resets the freshchat user. A restore id of the current user is kept in the local settings
     * under its external id.
     */
    suspend fun resetUser() {
        // Blank ids are treated as absent.
        val currentRestoreId = freshchat.user.restoreId.let {
            if (it.isNullOrBlank()) {
                null
            } else {
                it
            }
        }
        val currentExternalId = freshchat.user.externalId.let {
            if (it.isNullOrBlank()) {
                null
            } else {
                it
            }
        }
        // Both ids are read before this call, since the reset replaces the current freshchat user.
        Freshchat.resetUser(context)
        // A restore id is saved only when both values exist. Otherwise any earlier stored value
        // stays.
        if (currentRestoreId != null && currentExternalId != null) {
            localDataSource.setRestoreId(currentExternalId, currentRestoreId)
        }
    }

    /**
     * Stores the restore id freshchat holds for the identified user, so a later login restores
     * the same conversations. Nothing is stored while either id is blank.
     */
    suspend fun syncData() {
        val user = freshchat.user
        val externalId = user.externalId
        val restoreId = user.restoreId
        if (!externalId.isNullOrBlank() && !restoreId.isNullOrBlank()) {
            localDataSource.setRestoreId(externalId, restoreId)
        }
    }

    /**
     * Update the local user information for freshchat. This is used for link identifying the user
     * with freshchat.
     *
     * @param user the currently logged in user
     */
    suspend fun setUser(user: User) {
        val freshchatUser = freshchat.user
        freshchatUser.firstName = user.firstName
        freshchatUser.lastName = user.lastName
        freshchatUser.email = user.email
        freshchat.setUser(freshchatUser)
        val externalId = user.customerId
        // first() takes the current stored value. With none stored, null is passed and no earlier
        // conversation is restored.
        val restoreId = localDataSource.getRestoreId(externalId).first()
        freshchat.identifyUser(user.customerId, restoreId)
    }
}
