package nl.brasario.auctionplatform.core.serviceunavailable;

import functions.Action;

import events.ObserverWrapper;

import androidx.lifecycle.K_2;

import nl.brasario.auctionplatform.features.main.MainActivity;

public final class ServiceUnavailableNotifier {
    public final K_2 serviceEvents = new K_2();

    /**
     * Only the main activity can subscribe; the action is wrapped before it is attached to
     * serviceEvents.
     */
    public final void observe(MainActivity mainActivity, Action action) {
        this.serviceEvents.e(mainActivity, new ObserverWrapper(new DefaultServiceUnavailableNotifier$observe$1(action)));
    }
}
