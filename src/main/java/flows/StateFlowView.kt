package flows

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

/**
 * A read-only view of [source]; [kind] picks what it emits. Kind 3 reads a (counter, value) pair
 * whose counter starts at Int.MIN_VALUE and rises with each post: the unposted start is skipped and
 * each posted value is emitted, a repeated one too. Other kinds emit the state as it is.
 */
class StateFlowView<T>(private val source: StateFlow<T>, private val kind: Int) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect { state ->
            if (kind == 3) {
                val (counter, value) = state as Pair<*, *>
                if (counter != Int.MIN_VALUE) collector.emit(value)
            } else {
                collector.emit(state)
            }
        }
    }
}
