package nl.brasario.auctionplatform.core.handshakeexception;

import functions.Action;

import events.ObserverWrapper;

import androidx.lifecycle.K_2;
import androidx.lifecycle.y_2;

public final class HandshakeExceptionNotifier {
    public final K_2 dateTimeEvents = new K_2();

    /**
     * Subscribes the action to dateTimeEvents, with the given lifecycle owner as the
     * subscription's owner.
     */
    public final void observe(y_2 lifecycleOwner, Action action) {
        this.dateTimeEvents.e(lifecycleOwner, new ObserverWrapper(new DefaultDateTimeChangedNotifier$observe$1(action)));
    }
}
