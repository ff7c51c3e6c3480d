/*
 * Resumes a suspended emit on the FlowMapper collector: when awaited work completes, invokeSuspend
 * saves its result, flags the label, and re-enters emit with this continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package nl.brasario.auctionplatform.features.recent.repository.datasource

import app.flow2.FlowMapper
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class RecentIdsEmitContinuation(
    val collector: FlowMapper,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    /**
     * Resume point for emit; invokeSuspend only sets its sign bit, leaving the lower bits
     * unchanged.
     */
    var label: Int = 0

    var result: Result<Any?> = Result.success(null)

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit marks a resumed call for the emit state machine
        label = label or Int.MIN_VALUE
        return collector.emit(null, this)
    }
}
