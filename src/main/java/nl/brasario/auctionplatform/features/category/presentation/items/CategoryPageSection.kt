package nl.brasario.auctionplatform.features.category.presentation.items

import adapter.ItemAdapter
import app.auction2.Auction
import kotlinx.coroutines.flow.collectLatest
import nl.brasario.auctionplatform.features.category.model.CategoryPage
import nl.brasario.auctionplatform.features.home.presentation.items.AuctionItem
import nl.brasario.auctionplatform.groupie.HammerPagingSection
import placeholder.NopeItem

class CategoryPageSection(
    onRetry: () -> Unit,
    private val homePageListener: ((Auction, Boolean) -> Unit)?,
    private val footerListener: ((Auction, Boolean) -> Unit)?
) : ItemAdapter() {
    /**
     * The retry lambda runs only after construction, so it can reach auctionsSection. It retries
     * failed loads first, then notifies the caller.
     */
    val auctionsSection = HammerPagingSection(
        auctionItem = { AuctionItem(it, homePageListener, footerListener) },
        retryLambda = {
            this.auctionsSection.retry()
            onRetry()
        },
        placeholders = { setPlaceholder(NopeItem()) }
    )

    init {
        this.add(auctionsSection)
    }

    /**
     * Suspends while the flow is collected. collectLatest cancels a pending submitData when newer
     * paging data arrives.
     */
    suspend fun setCategoryPage(categoryPage: CategoryPage) {
        categoryPage.auctions.collectLatest {
            auctionsSection.submitData(it)
        }
    }
}
