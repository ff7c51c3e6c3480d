package nl.brasario.auctionplatform.core.navigation;

import functions.ActionInvoker;

import events.ActionState;
import events.ObserverWrapper;

import androidx.lifecycle.K_2;

import navigation.NavDestination;

import nl.brasario.auctionplatform.core.HammerActivity;

public final class NavigationController {
    public final K_2 navigationEvents = new K_2();

    /**
     * Each call wraps the destination in a new ActionState, so the same destination posted twice
     * gives two distinct values.
     */
    public final void navigate(NavDestination navDestination) {
        this.navigationEvents.k(new ActionState(navDestination));
    }

    /**
     * Observers receive the destinations posted through navigate.
     */
    public final void observe(HammerActivity hammerActivity, ActionInvoker actionInvoker) {
        this.navigationEvents.e(hammerActivity, new ObserverWrapper(new DefaultNavigator$observe$1(actionInvoker)));
    }
}
