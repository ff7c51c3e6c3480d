/*
 * Passes each collected boolean unchanged to the fragment's setAlarmChecked, with no filtering.
 */
package nl.brasario.auctionplatform.features.auctiondetail.presentation

internal class AlarmFlowCollector(private val fragment: SingleAuctionDetailFragment) {
    fun collect(value: Boolean) {
        fragment.setAlarmChecked(value)
    }
}
