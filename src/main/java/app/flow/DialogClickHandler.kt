/*
 * Runs the action of a pressed dialog button, using the kind chosen at construction and casting
 * owner to the fragment, dialog or button that branch needs. The DialogInterface and the pressed
 * button index are never read, so one handler acts the same whichever button it is attached to.
 */
package app.flow

import android.content.ActivityNotFoundException
import android.content.Intent
import android.widget.Toast
import android.content.DialogInterface
import app.push.CacheManager
import dialog.DialogButton
import timber.log.Timber
import nl.brasario.auctionplatform.features.inbox.presentation.ClearInboxDialog
import nl.brasario.auctionplatform.features.languageregion.presentation.SelectRegionDialogFragment
import nl.brasario.auctionplatform.features.orderdetails.presentation.StorageRationaleDialogFragment
import nl.brasario.auctionplatform.features.profile.sections.contactinfo.presentation.EmailConfirmationDialogFragment

/**
 * Dispatches a dialog button click by kind. owner must be the type its branch casts to, or the
 * click throws ClassCastException. Any kind other than 0–3, 5 and 6 reaches the email
 * branch.
 */
class DialogClickHandler(
    val kind: Int,
    val owner: Any?
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            0 -> {
                // Kinds 0 and 1 both invoke the fragment's callback as a no-argument function.
                val b = owner as ConfirmDialogFragment2
                (b.callback as () -> Unit).invoke()
                Unit
            }
            1 -> {
                val b = owner as ConfirmDialogFragment2
                (b.callback as () -> Unit).invoke()
                Unit
            }
            2 -> {
                val b = owner as StorageRationaleDialogFragment
                b.onAccept()
                Unit
            }
            3 -> {
                val b = owner as ClearInboxDialog
                run {
                    val c = b.viewModel.clearInboxUseCase
                    val g = c.cacheCoordinator.destination
                    // Keys of both the stored and the pending entries are copied while
                    // CacheManager.lock is held, so the set is one consistent snapshot. The
                    // HashSet keeps a key present in both maps only once, and delete then runs on
                    // that copy outside the lock.
                    val set = synchronized(CacheManager.lock) {
                        val allEntries = HashSet<Any?>(g.size())
                        allEntries.addAll(g.storedEntries.keys)
                        allEntries.addAll(g.pendingEntries.keys)
                        allEntries
                    }
                    c.cacheCoordinator.destination.delete(set)
                }
                Unit
            }
            5 -> {
                val b = owner as DialogButton
                b.handler()
                Unit
            }
            6 -> {
                val b = owner as SelectRegionDialogFragment
                // The stored region is checked again, as when the dialog is cancelled.
                b.viewModel.loadSelectedRegion()
                Unit
            }
            else -> {
                val b = owner as EmailConfirmationDialogFragment
                run {
                    val context = b.requireContext()
                    try {
                        val intent = Intent(Intent.ACTION_MAIN)
                        intent.addCategory(Intent.CATEGORY_APP_EMAIL)
                        // FLAG_ACTIVITY_NEW_TASK lets the email app open in its own task.
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        context.startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        Timber.e(e)
                        Toast.makeText(context, 2132082787, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }
}
