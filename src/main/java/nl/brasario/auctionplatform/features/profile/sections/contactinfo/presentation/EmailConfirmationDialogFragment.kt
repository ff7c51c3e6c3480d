/*
 * Shows an alert with the email from its nav args, asking the user to verify it, and offers a
 * reset-password or go-to-login choice.
 */
package nl.brasario.auctionplatform.features.profile.sections.contactinfo.presentation

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.navArgs
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.flow.CancelClickListener
import app.flow.DialogClickHandler
import nl.brasario.auctionplatform.R
import sheets.EmailConfirmationDialogArgs

class EmailConfirmationDialogFragment : DialogFragment() {

    private val navArgs by navArgs<EmailConfirmationDialogArgs>()

    /**
     * The positive button is labelled reset password, and the negative button only closes the
     * dialog through CancelClickListener.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = MaterialAlertDialogBuilder(requireContext())
        .setTitle(R.string.title_email_verification)
        .setMessage(getString(R.string.message_email_verification, navArgs.email))
        // shared listener class; 7 selects the handler for this dialog
        .setPositiveButton(R.string.buttonLabel_resetPassword, DialogClickHandler(7, this))
        .setNegativeButton(R.string.buttonLabel_goToLogin, CancelClickListener())
        .create()
}
