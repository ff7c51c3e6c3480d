/*
 * A single paging section of auction cards is held here. A tap hands the auction and its shared
 * elements to the listener, and a retry re-runs the section's paging before calling onRetry.
 * setCategoryPage suspends while it collects the page's auctions. collectLatest drops a pending
 * submit when newer paging data arrives.
 */
package nl.brasario.auctionplatform.features.category.presentation.items

import adapter.ItemAdapter
import android.view.View
import androidx.paging.PagingData
import app.auction2.Auction
import kotlinx.coroutines.flow.collectLatest
import nl.brasario.auctionplatform.features.category.model.CategoryPage
import nl.brasario.auctionplatform.features.home.presentation.items.AuctionItem
import nl.brasario.auctionplatform.groupie.HammerPagingSection
import placeholder.NopeItem

class CategoryPageSection(
    onRetry: () -> Unit,
    private val homePageListener: (Auction, Array<Pair<View, String>>) -> Unit,
    private val footerListener: (Auction, Boolean) -> Unit
) : ItemAdapter() {
    /**
     * The retry lambda reaches auctionsSection through this, which is assigned by the time a retry
     * runs.
     */
    val auctionsSection: HammerPagingSection = HammerPagingSection(
        auctionItem = { AuctionItem(it as Auction, { auction, card -> homePageListener(auction, sharedElements(card)) }, footerListener) },
        retryLambda = {
            this.auctionsSection.retry()
            onRetry()
        },
        placeholders = { setPlaceholder(NopeItem()) }
    )

    init {
        this.add(auctionsSection)
    }

    suspend fun setCategoryPage(categoryPage: CategoryPage) {
        categoryPage.auctions.collectLatest {
            auctionsSection.submitData(it as PagingData<*>)
        }
    }

    /** The tapped card, shared with the auction detail under its transition name when it has one. */
    private fun sharedElements(card: View): Array<Pair<View, String>> =
        card.transitionName?.let { arrayOf(card to it) } ?: emptyArray()
}
