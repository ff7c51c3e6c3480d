/*
 * Wraps a source flow and, on each collect, collects the source again through a wrapping collector
 * chosen by mode, so every collector gets its own pass over the source. Modes 0–11 use
 * MappingCollector and modes 12–14 and 16–21 use FlowMapper, each with a fixed code. Any other
 * mode, negative ones included, uses FlowMapper with 25.
 */
package app.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.h_2
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlin.jvm.internal.Ref
import app.flow2.FlowMapper

class FlowTransformer(
    val source: Flow<Any?>,
    val mode: Int
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (mode) {
            0 -> source.collect(MappingCollector(collector, 1))
            1 -> source.collect(MappingCollector(collector, 5))
            2 -> source.collect(MappingCollector(collector, 10))
            3 -> source.collect(MappingCollector(collector, 11))
            4 -> source.collect(MappingCollector(collector, 12))
            5 -> source.collect(MappingCollector(collector, 14))
            6 -> source.collect(MappingCollector(collector, 18))
            7 -> source.collect(MappingCollector(collector, 19))
            8 -> source.collect(MappingCollector(collector, 26))
            9 -> source.collect(MappingCollector(collector, 27))
            10 -> source.collect(MappingCollector(collector, 28))
            11 -> source.collect(MappingCollector(collector, 29))
            12 -> source.collect(FlowMapper(collector, 0))
            13 -> source.collect(FlowMapper(collector, 2))
            14 -> source.collect(FlowMapper(collector, 3))
            15 -> {
                // The counting collector aborts the source once it has enough values;
                // only an abort raised for this collector is swallowed.
                val ref = Ref.IntRef()
                try {
                    source.collect(h_2(ref, collector))
                } catch (e: AbortFlowException) {
                    // The owner check is by reference, so an abort raised by some outer limiting
                    // operator still propagates and stops that operator's own collection.
                    if (e.owner !== collector) throw e
                }
            }
            16 -> source.collect(FlowMapper(collector, 6))
            17 -> source.collect(FlowMapper(collector, 7))
            18 -> source.collect(FlowMapper(collector, 8))
            19 -> source.collect(FlowMapper(collector, 9))
            20 -> source.collect(FlowMapper(collector, 10))
            21 -> source.collect(FlowMapper(collector, 12))
            else -> source.collect(FlowMapper(collector, 25))
        }
    }
}
