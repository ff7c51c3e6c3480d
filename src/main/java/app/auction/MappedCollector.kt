/*
 * Sits between an upstream of U values and a downstream collector of T. Depending on kind, it
 * either forwards only LaughingSecondOrderEvent values or turns each CreatedOrderEvent into its
 * orderId.
 */
package app.auction

import app.events.CreatedOrderEvent
import app.events.LaughingSecondOrderEvent
import kotlinx.coroutines.flow.FlowCollector

private const val KIND_FILTERED = 0

class MappedCollector<in T, in U>(
    val downstream: FlowCollector<T>,
    val kind: Int
) : FlowCollector<U> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: U) {
        when (kind) {
            // Kind 0 silently drops every value that is not a LaughingSecondOrderEvent.
            KIND_FILTERED -> if (value is LaughingSecondOrderEvent) downstream.emit(value as T)
            else -> {
                // Any other kind expects only CreatedOrderEvent values; anything else throws
                // ClassCastException here.
                downstream.emit((value as CreatedOrderEvent).orderId as T)
            }
        }
    }
}
