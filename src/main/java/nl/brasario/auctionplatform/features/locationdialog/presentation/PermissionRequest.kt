/*
 * Launches the dialog's permission launcher with only the coarse location permission whenever this
 * function object is invoked.
 */
package nl.brasario.auctionplatform.features.locationdialog.presentation

import android.Manifest

internal class PermissionRequest(private val dialog: LocationDialog) : () -> Unit {
    override fun invoke() {
        dialog.permissionLauncher.launch(
            arrayOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
            ),
        )
    }
}
