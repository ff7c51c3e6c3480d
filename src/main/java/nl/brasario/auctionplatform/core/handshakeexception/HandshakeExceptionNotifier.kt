/*
 * Publishes handshake-exception events to subscribers of a shared flow, emitting from the given
 * scope so callers never suspend.
 */
package nl.brasario.auctionplatform.core.handshakeexception

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class HandshakeExceptionNotifier(val scope: CoroutineScope) {

    /**
     * With no replay, events are lost while nothing subscribes, and a slow subscriber sees only
     * the newest buffered event.
     */
    val events = MutableSharedFlow<Unit>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    fun notifyHandshakeException() {
        scope.launch {
            events.emit(Unit)
        }
    }
}
