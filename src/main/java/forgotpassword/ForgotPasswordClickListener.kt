/*
 * Handles clicks on the forgot-password sheet, choosing the action from the kind fixed at
 * construction. Kind 0 closes the sheet. Kind 1 tries to open an email app and then pops the
 * navigation back stack. Any other value posts a ClickEvent to the view model's event bus,
 * carrying the payload of its current state.
 */
package forgotpassword

import B6.Logger
import navigation.NavigationHelper
import android.content.ActivityNotFoundException
import android.content.Intent
import android.view.View
import android.widget.Toast
import navigation.ClickEvent
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.features.forgotpassword.presentation.ForgotPasswordSheet
import nl.brasario.auctionplatform.features.forgotpassword.presentation.ForgotPasswordViewModel

class ForgotPasswordClickListener(
    val sheet: ForgotPasswordSheet, val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> sheet.dismiss()
            1 -> {
                val context = sheet.requireContext()
                try {
                    context.startActivity(Intent(Intent.ACTION_MAIN).apply {
                        addCategory(Intent.CATEGORY_APP_EMAIL)
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    })
                } catch (e: ActivityNotFoundException) {
                    Logger.log()
                    Toast.makeText(
                        context,
                        R.string.login_no_email_application_installed,
                        Toast.LENGTH_SHORT
                    ).show()
                }
                // This sits after the try/catch, so it pops the back stack whether or not an email
                // app was found.
                NavigationHelper.findNavController(sheet).popBackStack()
            }
            else -> {
                val viewModel: ForgotPasswordViewModel = sheet.viewModel
                viewModel.eventBus.post(ClickEvent(viewModel.state.payload))
            }
        }
    }
}
