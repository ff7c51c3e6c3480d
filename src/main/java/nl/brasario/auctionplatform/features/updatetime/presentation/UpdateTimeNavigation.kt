package nl.brasario.auctionplatform.features.updatetime.presentation

import android.content.Intent
import android.provider.Settings
import androidx.navigation.NavController
import nl.brasario.auctionplatform.R

/** Opens the system's date and time settings, where the customer sets the device clock right. */
fun NavController.openTimeSettings() {
    context.startActivity(Intent(Settings.ACTION_DATE_SETTINGS))
}

/**
 * Leaves the update-time screen once the connection is healthy again, back to where the customer was. Each failed
 * request may have opened it once more, so every copy on the back stack goes.
 */
fun NavController.navigateToPincodeFromUpdateTime() {
    while (popBackStack(R.id.updateDeviceTimeFragment, true)) Unit
}
