/*
 * Stores the offset given at construction as the server time offset, leaving other settings
 * unchanged.
 */
package nl.brasario.auctionplatform.settings

class ServerTimeOffsetUpdate(private val storage: SettingsStorage, private val offset: Long) {
    suspend operator fun invoke() {
        storage.dataStore.updateData { it.copy(serverTimeOffset = offset) }
    }
}
