/*
 * Error reported when a zoomable image gets a touch while detached or without a parent.
 */
package nl.brasario.auctionplatform.features.imagecarousel.presentation

internal class OnTouchEventException(message: String) : Exception(message) {
    companion object {
        val NOT_ATTACHED = OnTouchEventException("View parent was null/view is not attached")
    }
}
