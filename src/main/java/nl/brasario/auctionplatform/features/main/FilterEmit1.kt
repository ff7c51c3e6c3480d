package nl.brasario.auctionplatform.features.main

import app.mainui.AchievementFilter
import nl.brasario.auctionplatform.socket.api.AchievementGained

class FilterEmit1(private val collector: AchievementFilter) {

    var result: Any? = null

    // Resumes the collector's suspended emit with the given result
    suspend fun emit(value: Any?): Any? {
        result = value
        return collector.emit(value as AchievementGained)
    }
}
