package session

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import nl.brasario.auctionplatform.settings.SettingsStorage

/** The signed-in session as the stored settings hold it: [token] is null while nobody is logged in. */
class UserSession(private val storage: SettingsStorage) {
    val token: String?
        get() = runBlocking { storage.dataStore.data.first().sessionToken }
}
