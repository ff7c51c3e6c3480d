/*
 * Keeps the state of a suspended emit call on AutomaticAlarmEnabledCollector: the latest
 * resumption result and a step label, both stored on this object before emit is re-entered with it
 * as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package nl.brasario.auctionplatform.features.alarm.repository.datasource

import collector.AutomaticAlarmEnabledCollector
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class AlarmLocalDataSourceIsAutomaticAlarmEnabledContinuation(
    @JvmField val collector: AutomaticAlarmEnabledCollector,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    /**
     * Holds success(null) until the first resumption overwrites it.
     */
    @JvmField var result: Result<Any?> = Result.success(null)
    @JvmField var label: Int = 0

    // Resumes the collector's emit; the sign bit of label marks a resumption.
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        return this.collector.emit(null, this)
    }
}
