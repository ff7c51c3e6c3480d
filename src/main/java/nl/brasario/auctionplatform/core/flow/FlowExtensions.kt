package nl.brasario.auctionplatform.core.flow

import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.flow.transformWhile
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Nulls go to action and never reach emit, which the unchecked cast relies on.
 */
@Suppress("UNCHECKED_CAST")
fun <T> Flow<T>.filterNotNullOr(action: () -> Unit): Flow<T & Any> = flow {
    collect {
        when (it) {
            null -> action()
            else -> emit(it)
        }
    }
} as Flow<T & Any>

/**
 * Only lets a value through when its key, as given by [selector], is not lower than the key of
 * the last value that was let through.
 */
fun <T, K : Comparable<K>> Flow<T>.keepOrdering(
    selector: (T) -> K
): Flow<T> {
    // Shared across collections of the returned flow, so a later collection compares against the
    // earlier last key.
    var lastKey: K? = null
    return transform { value ->
        val key = selector(value)
        val previousKey = lastKey
        // Equal keys pass: keys 1, 3, 2, 3 emit 1, 3, 3.
        if (previousKey == null || key >= previousKey) {
            lastKey = key
            emit(value)
        }
    }
}

/**
 * Like flatMapLatest, but once the upstream flow has completed, the latest inner flow is
 * cancelled if it already emitted, or else stopped right after its first emission.
 */
fun <T, R> Flow<T>.flatMapLatestWhileActive(
    transform: suspend (T) -> Flow<R>
): Flow<R> = channelFlow {
    var ongoingJob: Job? = null
    val upstreamCompleted = AtomicBoolean(false)
    val innerEmitted = AtomicBoolean(false)

    // Each value cancels and waits for the previous inner flow before starting its own.
    collect { value ->
        ongoingJob?.cancelAndJoin()
        innerEmitted.set(false)
        ongoingJob = launch {
            transform(value)
                .transformWhile {
                    emit(it)
                    !upstreamCompleted.get()
                }
                .collect {
                    innerEmitted.set(true)
                    send(it)
                }
        }
    }
    upstreamCompleted.set(true)
    // An inner flow that has not emitted keeps running until transformWhile stops it after one
    // value.
    if (innerEmitted.get()) ongoingJob?.cancel()
}

/**
 * Never completes; the upstream is collected again each time it finishes.
 */
fun <T> Flow<T>.repeat(): Flow<T> = flow {
    while (true) {
        emitAll(this@repeat)
    }
}
