/*
 * Loads the categories page as a stream of states and turns screen clicks into navigation. Every
 * retry call pushes a new value into retryTrigger. switchMap answers each value by asking the use
 * case for a fresh page and dropping the previous source. The click handlers only navigate, and
 * the in-your-area entry records an analytics event first.
 */
package nl.brasario.auctionplatform.features.categories.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap

import androidx.navigation.ActionOnlyNavDirections

import com.brasario.models.auction.category.Category

import app.di.SingleCategoryAction

import app.analytics.CategoryMenuEvent

import navigation.Direction

import nl.brasario.auctionplatform.core.BaseViewModel
import nl.brasario.auctionplatform.core.navigation.NavigationController
import nl.brasario.auctionplatform.features.categories.model.CategoriesPage
import nl.brasario.auctionplatform.features.categories.model.NonCategory
import nl.brasario.auctionplatform.features.categories.usecase.GetCategoriesPageUseCase

import state.MessageState

import tracking.Analytics

class CategoriesViewModel constructor(
    private val categoriesUseCase: GetCategoriesPageUseCase,
    private val navigator: NavigationController,
    private val analytics: Analytics
) : BaseViewModel() {

    /**
     * It starts out holding a value, so switchMap runs as soon as the page is first observed and
     * the first load needs no retry call.
     */
    private val retryTrigger = MutableLiveData(Unit)

    val categoriesPageLiveData: LiveData<MessageState<CategoriesPage>> = retryTrigger.switchMap {
        asLiveData(categoriesUseCase.getCategoriesPage())
    }

    fun retry() {
        // MutableLiveData dispatches every set, even of the same Unit, so each call restarts the
        // load; setting value has to happen on the main thread.
        retryTrigger.value = Unit
    }

    fun onCategoryClicked(category: Category) {
        navigator.navigate(Direction(SingleCategoryAction(category, null)))
    }

    fun onNonCategoryClicked(nonCategory: NonCategory) {
        // Each NonCategory constant gets its own branch, and IN_YOUR_AREA, the only one, logs the
        // menu event before navigating.
        when (nonCategory) {
            NonCategory.IN_YOUR_AREA -> {
                analytics.track(CategoryMenuEvent.INSTANCE)
                navigator.navigate(Direction(ActionOnlyNavDirections(2131427470)))
            }
        }
    }

}
