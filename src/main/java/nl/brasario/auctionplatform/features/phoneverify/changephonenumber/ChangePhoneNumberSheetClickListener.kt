/*
 * Opens the sheet's extension picker, preselecting the extension currently held by the view model,
 * and passes the selection to ExtensionSelectionListener.
 */
package nl.brasario.auctionplatform.features.phoneverify.changephonenumber

import android.view.View

class ChangePhoneNumberSheetClickListener(
    private val sheet: ChangePhoneNumberSheet,
) : View.OnClickListener {

    override fun onClick(v: View) {
        val extension = sheet.viewModel.phoneExtensionLiveData.value
        sheet.extensionPicker.show(
            extension,
            ExtensionSelectionListener(sheet)
        )
    }
}
