package nl.brasario.auctionplatform.core.dialog;

import functions.ActionInvoker;

import events.ObserverWrapper;

import androidx.lifecycle.K_2;

import nl.brasario.auctionplatform.core.HammerActivity;

public final class DialogController {
    public final K_2 dialogEvents = new K_2();

    /**
     * Attaches the action to dialogEvents with the activity as owner; the wrapped callback
     * receives each event.
     */
    public final void observe(HammerActivity hammerActivity, ActionInvoker actionInvoker) {
        this.dialogEvents.e(hammerActivity, new ObserverWrapper(new DefaultDialogController$observe$1(actionInvoker)));
    }
}
