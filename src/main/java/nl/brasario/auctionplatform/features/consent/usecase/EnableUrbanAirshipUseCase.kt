package nl.brasario.auctionplatform.features.consent.usecase

import com.urbanairship.UAirship
import java.util.Arrays
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nl.brasario.auctionplatform.AuctionPlatformAutopilot

class EnableUrbanAirshipUseCase(private val airship: UAirship) {
    /**
     * Enables or disables Urban Airship for the app's features
     */
    suspend fun enable(enable: Boolean) {
        // Runs inside withContext, so the caller suspends until the flag and the feature change
        // have both been applied.
        withContext(Dispatchers.IO) {
            val features = AuctionPlatformAutopilot.uaFeatures
            if (enable) {
                airship.h.q(true)
                val featureManager = airship.p
                // Add the app's features to the ones already enabled
                featureManager.f(Arrays.copyOf(features, 3).fold(featureManager.d) { mask, feature -> mask or feature })
            } else {
                airship.h.q(false)
                // Arrays.copyOf always passes exactly three entries. A shorter array is padded
                // with default values, and a longer one is cut off.
                airship.p.c(*Arrays.copyOf(features, 3))
            }
        }
    }
}
