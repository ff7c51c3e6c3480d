package nl.brasario.auctionplatform.settings

import androidx.datastore.core.DataStore
import com.brasario.models.common.user.User
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import nl.brasario.auctionplatform.settings.model.HammerSettings
import nl.brasario.auctionplatform.settings.model.NotificationSettings

/**
 * The app's stored [HammerSettings]. The queries and updates in this package read and change it
 * through [dataStore]; each update keeps the other fields.
 */
class SettingsStorage(val dataStore: DataStore<HammerSettings>) {

    /**
     * Stores the region choice made on the splash screen; from then on it is an explicit value.
     */
    suspend fun setVavabid(isVavabid: Boolean) {
        dataStore.updateData { VavabidTransform(isVavabid)(it) }
    }

    /** Whether the stored region is the secondary brand's (Vavabid). */
    suspend fun isSecondaryBrand(): Boolean = IsVavabidQuery(this)()

    /**
     * The stored user, or null while logged out; emits again only when the user changes.
     */
    fun userFlow(): Flow<User?> = dataStore.data.map { it.user }.distinctUntilChanged()

    /**
     * A null user removes the stored one (logout).
     */
    suspend fun setUser(user: User?) {
        dataStore.updateData { UserTransform(user)(it) }
    }

    /**
     * The frontend session id of the last login; null forgets it (logout).
     */
    suspend fun setSession(sessionId: String?) {
        dataStore.updateData { TokenSessionIdTransform(sessionId)(it) }
    }

    /**
     * Sets the stored offset between the server's clock and the device's (a receiver's call: it
     * waits for the write).
     */
    fun serverTimeOffset(offset: Long) = runBlocking { ServerTimeOffsetUpdate(this@SettingsStorage, offset)() }

    /** The stored notification settings (the push channel id, the active-bid switch). */
    suspend fun getNotificationSettings(): NotificationSettings = NotificationSettingsQuery(this)()

    /** Replaces the stored notification settings. */
    suspend fun setNotificationSettings(settings: NotificationSettings) {
        NotificationSettingsUpdate(this, settings)()
    }

    /**
     * Whether the push channel is known to be associated with the customer. The app stores no such mark (a
     * successful customer/associate is not written down), so it stays unknown and each association asks the server.
     */
    val userAssociatedFlow: Flow<Boolean?> = flowOf(null)
}
