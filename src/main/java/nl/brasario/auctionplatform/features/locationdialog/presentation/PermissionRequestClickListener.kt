/*
 * Handles taps that ask for coarse location access, showing a rationale dialog first when Android
 * says one is due.
 */
package nl.brasario.auctionplatform.features.locationdialog.presentation

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.view.View
import app.flow.ConfirmDialogFragment2 as ConfirmDialogFragment

class PermissionRequestClickListener(val dialog: LocationDialog) : View.OnClickListener {
    override fun onClick(view: View) {
        if (dialog.shouldShowRequestPermissionRationale(ACCESS_COARSE_LOCATION)) {
            // The rationale dialog is hosted in the dialog's child fragment manager and tagged
            // with its class's simple name.
            ConfirmDialogFragment(callback = RationaleConfirmCallback(dialog = dialog)).show(
                dialog.childFragmentManager,
                ConfirmDialogFragment::class.java.simpleName
            )
        } else {
            // No rationale is needed, so the system permission prompt is launched directly.
            dialog.permissionLauncher.launch(arrayOf(ACCESS_COARSE_LOCATION))
        }
    }
}
