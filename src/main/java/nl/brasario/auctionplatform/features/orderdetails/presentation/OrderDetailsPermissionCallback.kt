/*
 * Handles the answer to a storage permission request: if write access is granted, it retries the
 * voucher or invoice download stored in the view model's downloadError; otherwise it shows a
 * denial snackbar that may lead to the app's system settings.
 */
package nl.brasario.auctionplatform.features.orderdetails.presentation

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.result.ActivityResultCallback
import app.navigation.orders.InvoiceAction
import app.navigation.orders.VoucherAction
import com.google.android.material.snackbar.Snackbar
import nl.brasario.auctionplatform.R

class OrderDetailsPermissionCallback(
    private val fragment: OrderDetailsFragment,
) : ActivityResultCallback<Map<String, Boolean>> {
    override fun onActivityResult(map: Map<String, Boolean>) {
        val viewModel = fragment.viewModel

        // A missing key gives null, so it counts as denied.
        if (map[Manifest.permission.WRITE_EXTERNAL_STORAGE] == true) {
            val state = viewModel.downloadError.value

            // downloadError holds the action whose download needed permission; with none stored,
            // nothing is retried.
            when (val nav = state?.content) {
                is VoucherAction -> viewModel.downloadVoucherOrEticket(nav.voucherId)
                is InvoiceAction -> viewModel.downloadInvoice(nav.lotId)
                null -> {}
            }

            return
        }

        val rationale =
            !fragment.shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)

        val bar =
            Snackbar.make(
                fragment.requireView(),
                R.string.permission_storage_denied_message,
                Snackbar.LENGTH_LONG,
            )

        // Settings are offered only when the system says no rationale should be shown; accepting
        // the dialog opens this app's details page.
        if (rationale) {
            bar.setAction(R.string.permission_action_settings) {
                StorageRationaleDialogFragment { fragment.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply { data = Uri.fromParts("package", fragment.requireContext().packageName, null) }) }.show(fragment.parentFragmentManager, "storage_rationale")
            }
        }

        bar.show()
    }
}
