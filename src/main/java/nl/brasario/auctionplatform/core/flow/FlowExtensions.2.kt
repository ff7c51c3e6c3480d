/*
 * Three flow operators. flatMapLatestWhileActive forwards each upstream value's inner flow into a
 * channelFlow and closes it only once the upstream and the latest inner flow have both completed,
 * sharing a job reference and two flags with WhileActiveCollector. keepOrdering keeps list order
 * stable between emissions. repeat collects a source again each time it completes.
 */
package nl.brasario.auctionplatform.core.flow

import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transform

fun <T, R> flatMapLatestWhileActive(source: Flow<T>, transform: suspend (value: T) -> Flow<R>): Flow<R> {
    return channelFlow {
        val job = Ref.ObjectRef<Job?>()
        val active = AtomicBoolean(true)
        val restarting = AtomicBoolean(false)
        // Suspends until the source completes; each emission cancels the running inner collection
        // and starts a new one.
        source.collect(WhileActiveCollector(job, active, this, transform, restarting))
        restarting.set(true)
        // If no inner flow is still running, close here (this includes a source that emitted
        // nothing); otherwise the last inner collection closes the channel when it finishes.
        if (active.get()) close()
    }
}

// Sorts each emitted list by the positions its items had in the previous emission
fun <T> keepOrdering(source: Flow<List<T>>, transform: (T) -> Any?): Flow<List<T>> {
    // Held outside the flow builder, so every collection of the returned flow shares this cache.
    var cachedData: List<T> = emptyList()
    return source.transform { items ->
        val previousKeys = cachedData.map(transform)
        // sortedBy is stable, so new items keep their relative order at the end; previous [b, a]
        // and items [a, c, b] give [b, a, c].
        val ordered = items.sortedBy { item ->
            previousKeys.indexOf(transform(item)).takeIf { it >= 0 } ?: Int.MAX_VALUE
        }
        cachedData = ordered
        emit(ordered)
    }
}

fun <T> repeat(source: Flow<T>): Flow<T> {
    return flow {
        // Stops only when the collector is cancelled or the source throws.
        while (true) {
            emitAll(source)
        }
    }
}
