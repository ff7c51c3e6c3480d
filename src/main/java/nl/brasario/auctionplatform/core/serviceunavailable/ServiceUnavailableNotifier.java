/*
 * Lets the main activity react to service-unavailable events posted on the shared serviceEvents
 * LiveData.
 */
package nl.brasario.auctionplatform.core.serviceunavailable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import events.ActionState;
import events.ObserverWrapper;

import androidx.lifecycle.MutableLiveData;

import nl.brasario.auctionplatform.features.main.MainActivity;

public final class ServiceUnavailableNotifier {
    public final MutableLiveData<ActionState<Unit>> serviceEvents = new MutableLiveData<>();

    public final void observe(MainActivity mainActivity, Function0<Unit> action) {
        // The callback is lifecycle-bound to mainActivity and runs the given action through
        // ServiceUnavailableCallback.
        this.serviceEvents.observe(mainActivity, new ObserverWrapper<>(new ServiceUnavailableCallback(action)));
    }
}
