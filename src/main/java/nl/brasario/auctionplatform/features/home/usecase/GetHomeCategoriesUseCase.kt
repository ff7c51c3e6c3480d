package nl.brasario.auctionplatform.features.home.usecase

import com.brasario.models.auction.category.Category
import crashreporting.CrashReporter
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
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
        // The two fixed categories always come first, ahead of the repository's order.
        collectHomeCategories(repository, crashReporter)
    }.map { categories ->
        listOf(allAuctions, newAuctions) + categories
    }
}
