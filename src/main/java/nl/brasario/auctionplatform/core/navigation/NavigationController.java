/*
 * Routes navigation requests to an activity through LiveData. Callers only post a destination, and
 * the observing activity performs the move.
 */
package nl.brasario.auctionplatform.core.navigation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import events.ActionState;
import events.ObserverWrapper;

import androidx.lifecycle.MutableLiveData;

import navigation.NavDestination;

import nl.brasario.auctionplatform.core.HammerActivity;

public final class NavigationController {
    public final MutableLiveData<ActionState<NavDestination>> navigationEvents = new MutableLiveData<>();

    public final void navigate(NavDestination navDestination) {
        // Posting needs the main thread; LiveData holds only the newest destination, so two quick
        // calls before delivery leave just the second.
        this.navigationEvents.setValue(new ActionState<>(navDestination));
    }

    public final void observe(HammerActivity hammerActivity, Function1<NavDestination, Unit> actionInvoker) {
        // Each event passes through ObserverWrapper and NavigatorCallback before actionInvoker;
        // observation ends with the activity's lifecycle.
        this.navigationEvents.observe(hammerActivity, new ObserverWrapper<>(new NavigatorCallback(actionInvoker)));
    }
}
