/*
 * Turns auction detail events into UI actions on the fragment. A URL event navigates with
 * RedirectToBrowserAction carrying the event's URL, and the message event shows a long snackbar
 * saying the bid was received.
 */
package nl.brasario.auctionplatform.features.auctiondetail.presentation

import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import app.di.RedirectToBrowserAction
import events.AuctionDetailEvent
import events.OpenUrlEvent
import events.ShowMessage
import nl.brasario.auctionplatform.R

/**
 * Handles auction detail events for the fragment.
 */
internal class AuctionDetailEventHandler(private val fragment: SingleAuctionDetailFragment) :
    (AuctionDetailEvent) -> Unit {
    override fun invoke(event: AuctionDetailEvent) {
        when (event) {
            is OpenUrlEvent -> {
                fragment.findNavController()
                    .navigate(RedirectToBrowserAction(event.url))
            }
            // ShowMessage is matched by equality, so it is a single object. requireView throws if
            // the fragment has no view when this event arrives.
            ShowMessage -> Snackbar.make(
                fragment.requireView(),
                R.string.your_bid_has_been_received,
                Snackbar.LENGTH_LONG
            ).show()
        }
    }
}
