/*
 * Forwards each DialogData to the wrapped action, usable anywhere a (DialogData) -> Unit is
 * expected.
 */
package nl.brasario.auctionplatform.core.dialog

import dialog.DialogData

internal class DefaultDialogObserver(private val action: (DialogData) -> Unit) :
    (DialogData) -> Unit {
    override operator fun invoke(it: DialogData) {
        action(it)
    }
}
