package nl.brasario.auctionplatform.features.main

import app.mainui.AchievementFilter

class FilterEmit2(private val collector: AchievementFilter) {

    var result: Any? = null

    // Resumes the collector's suspended emit with the given result
    suspend fun emit(value: Any?): Any? {
        // The value travels through result, because emit always receives null.
        result = value
        return collector.emit(null)
    }
}
