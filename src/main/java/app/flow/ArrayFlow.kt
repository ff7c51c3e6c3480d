/*
 * Implements a flow source that branches on an integer kind. For most kinds the payload is cast to
 * an upstream flow (SwitchingFlow, FlowTransformer or FlowSource) and collected through a
 * MappingCollector or FlowMapper built around the downstream collector with a fixed integer. Kind
 * 7 emits each element of an array payload, and kind 8 emits the payload itself once.
 */
package app.flow

import app.coroutines.FlowCollector
import app.coroutines.FlowSource
import app.flow2.FlowMapper

/**
 * Flow whose behaviour is selected by [kind]; [payload] is either an upstream flow,
 * an array of values or a single value to emit.
 */
class ArrayFlow(
    val kind: Int,
    val payload: Any,
) : FlowSource<Any?> {

    /**
     * Each cast is checked only when collection starts, so a payload of the wrong type for its
     * kind throws ClassCastException here. Any kind outside 0 to 11 takes the SwitchingFlow
     * branch.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            0 -> (payload as SwitchingFlow).collect(MappingCollector(collector, 0))
            1 -> (payload as FlowTransformer).collect(MappingCollector(collector, 4))
            2 -> (payload as SwitchingFlow).collect(MappingCollector(collector, 16))
            3 -> (payload as FlowTransformer).collect(MappingCollector(collector, 20))
            4 -> (payload as FlowTransformer).collect(MappingCollector(collector, 22))
            5 -> (payload as FlowSource<Any?>).collect(MappingCollector(collector, 25))
            6 -> (payload as FlowSource<Any?>).collect(FlowMapper(collector, 5))
            // Elements, including nulls, are emitted in array order, and an empty array completes
            // without emitting anything.
            7 -> for (item in payload as Array<Any?>) collector.emit(item)
            8 -> collector.emit(payload)
            9 -> (payload as FlowSource<Any?>).collect(FlowMapper(collector, 13))
            10 -> (payload as SwitchingFlow).collect(FlowMapper(collector, 17))
            11 -> (payload as FlowSource<Any?>).collect(FlowMapper(collector, 18))
            else -> (payload as SwitchingFlow).collect(FlowMapper(collector, 20))
        }
    }
}
