package phoneverify.args

import android.view.View
import nl.brasario.auctionplatform.features.phoneverify.changephonenumber.ChangePhoneNumberSheet

class SheetClickListener(private val sheet : ChangePhoneNumberSheet, private val mode: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // Mode 0 only dismisses the sheet; every other value submits the number, not forced past its use by another account.
        when (mode) {
            0 -> {
                sheet.dismiss()
            }
            else -> {
                sheet.viewModel.updatePhoneNumber(false)
            }
        }
    }
}
