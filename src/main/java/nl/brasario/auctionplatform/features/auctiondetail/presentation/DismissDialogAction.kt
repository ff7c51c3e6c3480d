/*
 * A shared dialog callback that only dismisses whichever dialog invokes it.
 */
package nl.brasario.auctionplatform.features.auctiondetail.presentation

import android.content.DialogInterface

internal val DismissDialogAction: (DialogInterface) -> Unit = { dialog ->
    dialog.dismiss()
}
