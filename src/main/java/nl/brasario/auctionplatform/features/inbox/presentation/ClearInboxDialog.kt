/*
 * Asks the user to confirm clearing the inbox: the positive button calls clearInbox on the shared
 * view model, and the negative button only dismisses.
 */
package nl.brasario.auctionplatform.features.inbox.presentation

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.navigation.navGraphViewModels
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import inbox.InboxViewModel
import nl.brasario.auctionplatform.R

class ClearInboxDialog : DialogFragment() {
    /**
     * Scoped to the nav_inbox graph, so this dialog gets the same InboxViewModel instance as
     * InboxFragment rather than a fresh one.
     */
    val viewModel: InboxViewModel by navGraphViewModels(R.id.nav_inbox) { defaultViewModelProviderFactory }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialogBuilder(requireContext())
        builder.setTitle(2132082963)
        builder.setMessage(2132082960)
        builder.setPositiveButton(2132082962) { _, _ -> viewModel.clearInbox() }
        builder.setNegativeButton(2132082961) { _, _ -> }
        return builder.create()
    }
}
