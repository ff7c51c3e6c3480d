/*
 * Persists Freshdesk restore ids in a DataStore map keyed by the hashed external id. The writer
 * and the reader hash the external id the same way, so one external id always reaches the same
 * entry.
 */
package nl.brasario.auctionplatform.features.freshdesk

import androidx.datastore.core.DataStore
import com.brasario.models.auction.freshdesk.FreshdeskSettings
import java.math.BigInteger
import java.security.MessageDigest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class FreshdeskLocalDataSource(
    private val dataStore: DataStore<FreshdeskSettings>,
) {
    suspend fun setRestoreId(externalId: String, restoreId: String) {
        // updateData builds a new FreshdeskSettings from a copied map, so writing to an existing
        // key overwrites its restore id.
        dataStore.updateData { settings ->
            val copiedMap = settings.restoreIds.toMutableMap()
            copiedMap[externalId.sha256()] = restoreId
            FreshdeskSettings(copiedMap)
        }
    }

    /**
     * The flow emits null while no restore id is stored for this external id.
     */
    fun getRestoreId(externalId: String): Flow<String?> =
        dataStore.data.map { settings -> settings.restoreIds[externalId.sha256()] }

    // Restore ids are stored under the hex SHA-256 hash of the external id.
    private fun String.sha256(): String {
        val digest = MessageDigest.getInstance("SHA-256").digest(toByteArray())
        return BigInteger(1, digest).toString(16).padStart(32, '0')
    }
}
