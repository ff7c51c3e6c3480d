package nl.brasario.auctionplatform.features.category.presentation

import events.ActionState
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.auction.AuctionsSnapshotUseCase
import app.category.picker.CategoryLoadingState
import app.category.picker.CategorySuccessState
import app.category.picker.CategoryToPickerAction
import app.auction2.Auction
import navigation.Direction
import app.di2.RepositoryBundle
import app.tracking.AnalyticsTracker
import com.brasario.models.auction.category.Category
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import nl.brasario.auctionplatform.core.BaseViewModel
import nl.brasario.auctionplatform.core.dialog.DialogController
import nl.brasario.auctionplatform.core.navigation.NavigationController
import nl.brasario.auctionplatform.features.categories.model.CategoryDetails
import nl.brasario.auctionplatform.features.category.model.CategoryPage
import nl.brasario.auctionplatform.features.category.model.SortingMode
import nl.brasario.auctionplatform.features.category.usecase.FindParentCategoryUseCase
import nl.brasario.auctionplatform.features.favorites.FavoritesHelper
import resources.ResourceProvider
import state.MessageLoadedState
import state.MessageState
import tracking.Analytics

class CategoryViewModel(
    private val categoryRepository: RepositoryBundle,
    val favoritesController: FavoritesHelper,
    val dialogController: DialogController,
    val navigator: NavigationController,
    val settings: AnalyticsTracker,
    val analytics: Analytics,
    val resourceProvider: ResourceProvider,
    val categoryUseCase: FindParentCategoryUseCase,
    private val auctionsSnapshotUseUseCase: AuctionsSnapshotUseCase
) : BaseViewModel() {
    /**
     * Replay of one lets collectors that subscribe later, such as the combine and the LiveData,
     * still receive the current category.
     */
    private val categoryParam = MutableSharedFlow<Category>(replay = 1)
    val categoryLiveData = categoryParam.asLiveData()

    /** The screen title: the parent's title under a parent, otherwise the category's own. */
    val titleEvents = MutableSharedFlow<String>(replay = 1)
    val titleLiveData = titleEvents.asLiveData()

    val sortingMode = MutableStateFlow(SortingMode.TIME)
    val sortingModeFlow: StateFlow<SortingMode> = sortingMode.asStateFlow()

    // Starts on the first page so the combined flow can emit once a category is set
    val pageNumber = MutableSharedFlow<Int>(replay = 1)
        .apply { tryEmit(0) }

    /**
     * combine emits only after every source has emitted once. Page and sorting already have
     * values, so the first state waits for a category.
     */
    val combinedFlow = combine(
        pageNumber,
        categoryParam,
        sortingMode
    ) { page, category, sorting ->
        CategoryLoadingState(category, sorting, page)
    }

    val refreshLiveData = MutableLiveData<ActionState<Unit>>()

    /**
     * flatMapLatest cancels the previous repository collection when parameters change, so stale
     * pages are not emitted. shareIn keeps one upstream and replays the latest state to new
     * subscribers.
     */
    @Suppress("EXPERIMENTAL_API_USAGE")
    val categoryPageFlow = combinedFlow
        .flatMapLatest { categoryState ->
            val categoryPages = categoryRepository.categoryRepository
                .getCategoryDetails(categoryState.category.tag, categoryState.sorting)
                .map { toCategoryPage(it, categoryState.category) }
            flow<CategorySuccessState> {
                categoryPages.collect(CategoryPageCollector(this, categoryState, this@CategoryViewModel))
            }
        }
        .shareIn(viewModelScope, SharingStarted.Lazily, 1)

    val categoryPageLiveData: LiveData<MessageState<CategoryPage>> = combinedFlow
        .asLiveData()
        .switchMap {
            // Each new parameter set resubscribes here, receiving the replayed latest state first.
            categoryPageFlow
                .map { state -> MessageLoadedState(state.page) }
                .asLiveData<MessageState<CategoryPage>>()
        }

    /**
     * Returns false when no page has loaded yet or the loaded page has no parent category.
     */
    fun restoreCategory(): Boolean {
        val lastParentCategory = (categoryPageLiveData.value as? MessageLoadedState<CategoryPage>)
            ?.data
            ?.parentCategory
        if (lastParentCategory != null) setCategory(lastParentCategory)
        return lastParentCategory != null
    }

    /**
     * Shows the category; the screen title follows once its parent has been looked up.
     */
    fun setCategory(category: Category) {
        categoryParam.tryEmit(category)
        refreshLiveData.value = ActionState(Unit)
        viewModelScope.launch { CategorySetCategory(this@CategoryViewModel, category)(this) }
    }

    fun countLabel() = categoryLiveData.map {
        CategoryCountLabel(it).toString()
    }

    /**
     * A category without a parent is a root and one without subcategories a leaf. The pills list
     * the subcategories, or for a leaf its siblings. Details without a category keep the
     * requested one.
     */
    private suspend fun toCategoryPage(details: CategoryDetails, requested: Category): CategoryPage {
        val category = details.category ?: requested
        val parentCategory = categoryUseCase.findParent(category)
        val categoryType = when {
            parentCategory == null -> CategoryPage.CategoryType.ROOT
            category.subMenuItems.isEmpty() -> CategoryPage.CategoryType.LEAF
            else -> CategoryPage.CategoryType.INTERNAL
        }
        return CategoryPage(
            category = category,
            auctions = details.auctions.flow,
            categoryType = categoryType,
            parentCategory = parentCategory,
            menuCategories = category.subMenuItems,
            pillCategories = if (categoryType == CategoryPage.CategoryType.LEAF) {
                parentCategory?.subMenuItems.orEmpty()
            } else {
                category.subMenuItems
            },
            listingName = category.title,
            hasAuctionOnMap = details.hasAuctionOnMap,
            theme = details.theme,
        )
    }

    /**
     * MutableStateFlow ignores a value equal to the current one, so choosing the same mode does
     * not reload.
     */
    fun setSortingMode(sorting: SortingMode) {
        this.sortingMode.value = sorting
        refreshLiveData.value = ActionState(Unit)
    }

    /** The lots' snapshot the auction detail pages through (the tapped lot and its list). */
    val checkoutSnapshotManager get() = auctionsSnapshotUseUseCase

    /** The sorting the list is in now. */
    val currentSortingMode get() = sortingMode.value

    /** The category shown now, or null before the first one is set. */
    val currentCategory: Category? get() = categoryParam.replayCache.lastOrNull()

    /** Loads the shown category again in the same sorting (a pull to refresh or a retry). */
    fun refresh(pullToRefresh: Boolean = false) {
        currentCategory?.let { categoryParam.tryEmit(it) }
        refreshLiveData.value = ActionState(Unit)
    }

    /** Shows the parent of the shown category, when its page has one. */
    fun navigateToParentCategory() {
        restoreCategory()
    }

    /** Opens the category picker on the shown category. */
    fun openCategoryPicker() {
        currentCategory?.let { navigator.navigate(Direction(CategoryToPickerAction(it))) }
    }

    /** Back goes up to the parent category while the page has one. */
    fun onBackPressed() = restoreCategory()

    /** Stars or unstars [auction]; errors, a needed login and a full list are shown as the favorites helper says. */
    fun toggleFavorite(auction: Auction, favorite: Boolean) {
        viewModelScope.launch { CategoryFavoriteToggle(this@CategoryViewModel, auction, favorite)(this) }
    }
}
