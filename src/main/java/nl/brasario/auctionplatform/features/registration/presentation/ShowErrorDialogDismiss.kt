/*
 * Callback that closes whichever dialog is passed to it and does nothing else.
 */
package nl.brasario.auctionplatform.features.registration.presentation

import android.content.DialogInterface

private object ShowErrorDialogDismiss : (DialogInterface) -> Unit {
    override fun invoke(p1: DialogInterface) {
        p1.dismiss()
    }
}
