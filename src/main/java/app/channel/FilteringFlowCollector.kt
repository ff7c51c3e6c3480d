/*
 * Wraps a downstream FlowCollector and filters or transforms each value by the type code before
 * forwarding it. Type 0 drops strings equal to predicate, type 1 emits whether any alarm has that
 * lot id, type 2 passes only orders for that lot, and any other type looks up a restore id by a
 * hash of predicate.
 */
package app.channel

import com.brasario.models.auction.freshdesk.FreshdeskSettings
import app.events.CreatedOrderEvent
import kotlinx.coroutines.flow.FlowCollector
import java.math.BigInteger
import java.security.MessageDigest
import nl.brasario.auctionplatform.features.alarm.database.AlarmEntity

class FilteringFlowCollector(
    val collector: FlowCollector<Any?>,
    val predicate: String,
    val type: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (type) {
            0 -> {
                val string = value as String
                if (string != predicate) {
                    collector.emit(string)
                }
            }

            1 -> {
                @Suppress("UNCHECKED_CAST")
                val result = (value as List<AlarmEntity>).any { it.lotId == predicate }
                // Type 1 emits on every value, false as well as true.
                collector.emit(result)
            }

            2 -> {
                val event = value as CreatedOrderEvent
                if (event.lotId == predicate) {
                    collector.emit(event)
                }
            }

            else -> {
                // Entries are keyed by the zero-padded SHA-256 hex of the value
                val settings = value as FreshdeskSettings
                val lotIdHash = MessageDigest.getInstance("SHA-256")
                    .digest(predicate.toByteArray(Charsets.UTF_8))
                    .let { digest -> String.format("%032x", BigInteger(1, digest)) }

                // A missing key emits null instead of skipping the value, unlike type 2.
                collector.emit(settings.restoreIds[lotIdHash])
            }
        }
    }
}
