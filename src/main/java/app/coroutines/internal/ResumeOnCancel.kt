/*
 * Cancel handler that turns the continuation's state into a cause through tryResume. If the
 * continuation allows dispatched updates, the cause is first offered to the atomic state of its
 * DispatchedContinuation delegate, which may absorb it and end the call. Otherwise it is resumed
 * with that cause and then cancelled.
 */
package app.coroutines.internal

import app.coroutines.dispatch.DispatchedContinuation
import app.coroutines.dispatch.DispatchedSymbols

class ResumeOnCancel(
        @JvmField
        val continuation: CancellableContinuation<Unit>
) : CancelHandler() {
    override operator fun invoke(cause: Throwable?) {
        onCancel(cause)
    }

    override fun onCancel(e: Throwable?) {
        val state = state()
        val cont = continuation

        val e = cont.tryResume(state)
        if (cont.isDispatchedUpdateAllowed()) {
            // A claimed reusable continuation takes the cause instead of being cancelled right away
            val dispatched = cont.delegate as DispatchedContinuation<*>
            postpone@ while (true) {
                val updater = DispatchedContinuation.stateUpdater
                val current = updater.get(dispatched)
                val claimed = DispatchedSymbols.CLAIMED
                // While the state holds CLAIMED, the cause is stored there and the method returns;
                // the inner loop retries only while CLAIMED persists, then rereads the state.
                if (current == claimed) {
                    do {
                        if (updater.compareAndSet(dispatched, claimed, e)) {
                            return
                        }
                    } while (updater.get(dispatched) === claimed)
                    continue
                }
                // A cause that is already stored wins, and this one is dropped.
                if (current is Throwable) {
                    return
                }
                // Any other value is cleared to null, and the continuation is then resumed below;
                // a lost race rereads the state.
                do {
                    if (updater.compareAndSet(dispatched, current, null)) {
                        break@postpone
                    }
                } while (updater.get(dispatched) === current)
            }
        }
        cont.resumeWithException(e)
        // Only continuations that are not eligible for the dispatched update are cancelled after
        // the resume.
        if (!cont.isDispatchedUpdateAllowed()) {
            cont.cancel()
        }
    }
}
