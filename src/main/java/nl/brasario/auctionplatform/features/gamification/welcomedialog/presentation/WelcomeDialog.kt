package nl.brasario.auctionplatform.features.gamification.welcomedialog.presentation

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import nl.brasario.auctionplatform.R

/**
 * Welcomes a user to the points programme when they gain their first points (MainViewModel.showWelcomeDialog;
 * MainActivity opens it as R.id.welcomeDialog, once). Written for the destination that id names: no class of the
 * first commit holds it.
 */
class WelcomeDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialogBuilder(requireContext())
        builder.setTitle(R.string.welcome_dialog_title)
        builder.setMessage(R.string.welcome_dialog_message)
        // No action needed; the dialog dismisses itself.
        builder.setPositiveButton(R.string.welcome_dialog_button) { _, _ -> }
        return builder.create()
    }
}
