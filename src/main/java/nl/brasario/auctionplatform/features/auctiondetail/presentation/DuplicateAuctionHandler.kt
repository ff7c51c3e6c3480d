/*
 * Shows or hides the new-lot entry points depending on whether a duplicate auction is open. For an
 * Open duplicate it reveals them and wires both buttons to open that auction. Otherwise it hides
 * them once, using isNewLotEnabled as a guard it shares with NewLotResetAction.
 */
package nl.brasario.auctionplatform.features.auctiondetail.presentation

import nl.brasario.auctionplatform.features.auctiondetail.model.DuplicateAuction

internal class DuplicateAuctionHandler(private val fragment: SingleAuctionDetailFragment) {
    suspend operator fun invoke(duplicateAuction: DuplicateAuction) {
        if (duplicateAuction is DuplicateAuction.Open) {
            fragment.updateNewLotVisibility(true)
            fragment.binding.run {
                arrayOf(
                    newLotFirst,
                    newLotSecond
                ).forEach {
                    // newLotFirst and newLotSecond are nullable, so a layout without one of them
                    // just skips it.
                    it?.setOnClickListener {
                        fragment.openAuction(duplicateAuction)
                    }
                }
            }
        } else if (fragment.isNewLotEnabled) {
            fragment.isNewLotEnabled = false
            fragment.updateNewLotVisibility(false)
        }
    }
}
