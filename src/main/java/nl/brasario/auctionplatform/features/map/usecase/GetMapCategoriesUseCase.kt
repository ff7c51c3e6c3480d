package nl.brasario.auctionplatform.features.map.usecase

import com.brasario.models.auction.category.Category
import crashreporting.CrashReporter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import nl.brasario.auctionplatform.features.categories.repository.CategoriesRepository

class GetMapCategoriesUseCase(
    private val repository: CategoriesRepository,
    private val crashReporter: CrashReporter
) {
    /**
     * Cold flow: each collector triggers a new repository call and receives one list, or none
     * when the call fails (emitMapCategories reports it).
     */
    fun getMapCategories(): Flow<List<Category>> = flow {
        emitMapCategories(repository, crashReporter)
    }
}
