package nl.brasario.auctionplatform.features.main

import app.flow2.FlowMapper

class MapEmit1(private val collector: FlowMapper) {

    var result: Any? = null

    // Resumes the collector's suspended emit with the given result
    suspend fun emit(value: Any?): Any? {
        // The value travels through result, because emit always receives null.
        result = value
        return collector.emit(null)
    }
}
