/*
 * Carries dialog requests from any caller to an activity through LiveData, so showing a dialog is
 * decoupled from the activity's lifecycle.
 */
package nl.brasario.auctionplatform.core.dialog;

import dialog.DialogData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import events.ActionState;
import events.ObserverWrapper;

import androidx.lifecycle.MutableLiveData;

import nl.brasario.auctionplatform.core.HammerActivity;

public final class DialogController {
    public final MutableLiveData<ActionState<DialogData>> dialogEvents = new MutableLiveData<>();

    /**
     * Asks the observing activity to show the dialog.
     */
    public final void show(DialogData dialogData) {
        // setValue must run on the main thread. LiveData keeps this latest value and hands it to
        // an observer when it becomes active.
        this.dialogEvents.setValue(new ActionState<>(dialogData));
    }

    public final void observe(HammerActivity hammerActivity, Function1<DialogData, Unit> actionInvoker) {
        // The observer is bound to the activity lifecycle, so delivery to actionInvoker stops when
        // the activity is destroyed.
        this.dialogEvents.observe(hammerActivity, new ObserverWrapper<>(new DefaultDialogObserver(actionInvoker)));
    }
}
