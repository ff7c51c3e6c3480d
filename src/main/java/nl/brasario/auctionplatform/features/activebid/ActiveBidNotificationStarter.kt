/*
 * Starts the active-bid foreground service for one lot, but only when the stored notification
 * setting is on. The lot id reaches the service as an intent extra.
 */
package nl.brasario.auctionplatform.features.activebid

import android.content.Context
import android.content.Intent
import android.os.Build
import kotlinx.coroutines.flow.first
import nl.brasario.auctionplatform.features.activebid.presentation.ActiveBidService
import nl.brasario.auctionplatform.settings.SettingsStorage

class ActiveBidNotificationStarter(
    private val context: Context,
    private val storage: SettingsStorage,
) {
    suspend fun startForLotIfEnabled(lotId: String) {
        // Only the first emitted settings value is read. Because of the explicit comparison with
        // true, a null flag counts as off.
        if (
            storage.dataStore.data.first().notificationSettings.activeBidNotificationEnabled == true
        ) {
            val intent = Intent(context, ActiveBidService::class.java)
            intent.putExtra("LOT_ID_EXTRA", lotId)
            // From API 26, startForegroundService is the call for this service; older versions
            // fall back to startService.
            if (Build.VERSION.SDK_INT >= 26) {
                context.startForegroundService(intent)
            } else {
                context.startService(intent)
            }
        }
    }
}
