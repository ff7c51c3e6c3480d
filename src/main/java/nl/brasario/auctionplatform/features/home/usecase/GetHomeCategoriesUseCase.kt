package nl.brasario.auctionplatform.features.home.usecase

import com.brasario.models.auction.category.Category
import crashreporting.CrashReporter
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import nl.brasario.auctionplatform.features.home.model.HomeCategories
import nl.brasario.auctionplatform.features.categories.repository.CategoriesRepository

class GetHomeCategoriesUseCase(
    private val repository: CategoriesRepository,
    private val allAuctions: Category,
    private val newAuctions: Category,
    private val crashReporter: CrashReporter,
) {
    /**
     * Cold flow: categories are fetched again on every collection; a failed fetch emits nothing.
     */
    fun getHomeCategories() = flow<List<Category>> {
        collectHomeCategories(repository, crashReporter)
    }.map { categories ->
        // New auctions follows the repository's categories; all auctions is kept apart, with the
        // lots of the categories as its count (a null count adds zero).
        HomeCategories(categories + newAuctions, allAuctions, categories.sumOf { it.lotAmount ?: 0 })
    }
}
