package app.flow

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import nl.brasario.auctionplatform.R

/**
 * A message with one action button and a close button; [kind] picks the message. Kind 1 tells that the system
 * won't let the app schedule an alarm (AlarmStateHandler); its button runs [onAction] (the alarm settings).
 */
class MessageDialogFragment(
    val onAction: () -> Unit = {},
    val kind: Int = 1,
) : DialogFragment() {
    /** The callbacks don't outlive the fragment: one made anew after a change of configuration closes at once. */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.auction_alarm_cant_schedule_title)
            .setMessage(R.string.auction_alarm_cant_schedule_message)
            .setPositiveButton(R.string.settings) { _, _ -> onAction() }
            .setNegativeButton(R.string.general_cancel, null)
            .create()
}
