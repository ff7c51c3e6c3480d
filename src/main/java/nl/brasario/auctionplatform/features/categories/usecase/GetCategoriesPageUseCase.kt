package nl.brasario.auctionplatform.features.categories.usecase

import com.brasario.featureswitch.usecase.GetFeatureSettingsUseCase
import com.brasario.models.auction.category.Category
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import nl.brasario.auctionplatform.features.categories.model.CategoriesPage
import nl.brasario.auctionplatform.features.categories.model.NonCategory
import nl.brasario.auctionplatform.features.categories.repository.CategoriesRepository
import user.UserRepository

class GetCategoriesPageUseCase(
    private val repository: CategoriesRepository,
    private val userRepository: UserRepository,
    private val featureSwitchUseCase: GetFeatureSettingsUseCase,
    val categories: List<Category>,
    val excludedKeys: Array<String>,
    val includedKeys: Array<String>,
) {

    suspend fun getNonCategoryItems(): List<NonCategory> {

        val result = featureSwitchUseCase.getFeatureSettings(true)

        // IN_YOUR_AREA is added only when the feature setting is on; otherwise no items are added.
        return if (result.enableShowAuctionsInYourArea) listOf(NonCategory.IN_YOUR_AREA) else emptyList()
    }

    /**
     * Each user emission produces the page: the categories, the fixed ones above them, the
     * non-category items and the user's first name as header (empty when logged out).
     */
    fun getCategoriesPage() =
        flow {
                // Fetched once per collection without forcing a refresh, so later user changes
                // reuse this same list.
                val categories = repository.getCategories(useCache = true)

                emit(categories)
            }
            .flatMapLatest { categories ->
                // Recompute the non-category items each time the user changes
                userRepository.getUserFlow().map { user ->
                    CategoriesPage(categories, this.categories, getNonCategoryItems(), user?.firstName.orEmpty())
                }
            }
}
