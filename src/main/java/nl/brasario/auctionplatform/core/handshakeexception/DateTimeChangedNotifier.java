/*
 * Holds date-time change events in a LiveData, and lets screens tie an action to them through a
 * DateTimeChangedCallback for their lifecycle's lifetime.
 */
package nl.brasario.auctionplatform.core.handshakeexception;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import events.ActionState;
import events.ObserverWrapper;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

public final class DateTimeChangedNotifier {
    /**
     * LiveData also hands its latest value to observers added later.
     */
    public final MutableLiveData<ActionState<Unit>> dateTimeEvents = new MutableLiveData<>();

    public final void observe(LifecycleOwner lifecycleOwner, Function0<Unit> action) {
        this.dateTimeEvents.observe(lifecycleOwner, new ObserverWrapper<>(new DateTimeChangedCallback(action)));
    }
}
