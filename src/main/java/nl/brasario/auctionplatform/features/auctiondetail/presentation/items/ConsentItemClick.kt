/*
 * Opens the consent dialog from the auction detail screen by navigating from the fragment held by
 * the section's event handler, passing an empty argument bundle; the cast to AuctionDetailActions
 * throws if the handler is any other type.
 */
package nl.brasario.auctionplatform.features.auctiondetail.presentation.items

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.features.auctiondetail.presentation.AuctionDetailActions

internal class ConsentItemClick(
    private val section: AuctionInformationSection,
) : () -> Unit {
    override fun invoke() {
        val fragment = (section.eventHandler as AuctionDetailActions).fragment
        val navController = fragment.findNavController()
        val args = Bundle().apply {
        }
        navController.navigate(R.id.action_auctionDetail_to_auctionDetailConsentDialog, args)
    }
}
