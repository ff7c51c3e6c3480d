/*
 * Three events, each pairing a constant with its event name string.
 */
package com.brasario.apptentive.model

enum class ApptentiveEvent(val eventName: String) {
    VIEW_HOME(eventName = "homeViewed"),
    VIEW_AUCTION(eventName = "auctionOpened"),
    PLACE_BID(eventName = "bidPlaced")
}
