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
     * Attaches the action to dialogEvents with the activity as owner; the wrapped callback
     * receives each event.
     */
    public final void observe(HammerActivity hammerActivity, Function1<DialogData, Unit> actionInvoker) {
        this.dialogEvents.observe(hammerActivity, new ObserverWrapper<>(new DefaultDialogObserver(actionInvoker)));
    }
}
