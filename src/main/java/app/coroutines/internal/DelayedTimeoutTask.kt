/*
 * Builds a scoped task that, when run, passes its continuation to a helper and then cancels itself
 * with a TimeoutCancellationException that names the wait in milliseconds.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutines.internal

import app.coroutines.dispatch.ScopedTask
import kotlin.coroutines.jvm.internal.ContinuationImpl

import kotlinx.coroutines.TimeoutCancellationException

class DelayedTimeoutTask(
        @JvmField val timeMillis: Long,
        continuation: ContinuationImpl
) : ScopedTask(continuation, continuation.context), Runnable {

    @Override
    override fun describe(): String = super.describe() + "(timeMillis=$timeMillis)"

    override fun run() {
        kotlinx.coroutines.a_2.e(continuation)
        cancelWith(TimeoutCancellationException("Timed out waiting for $timeMillis ms", this))
    }
}
