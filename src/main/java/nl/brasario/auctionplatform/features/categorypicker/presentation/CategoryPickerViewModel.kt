/*
 * Loads picker data: each setCategory call runs the use case for that category through
 * launchWithState, feeding screenState, which the fragment observes. screenTracker is exposed for
 * the fragment's screen-view tracking.
 */
package nl.brasario.auctionplatform.features.categorypicker.presentation

import androidx.lifecycle.MutableLiveData
import state.MessageState
import com.brasario.models.auction.category.Category
import nl.brasario.auctionplatform.core.BaseViewModel
import nl.brasario.auctionplatform.features.categorypicker.model.CategoryPickerInfo
import nl.brasario.auctionplatform.features.categorypicker.usecase.GetCategoryPickerUseCase
import tracking.screen.ScreenTracker

class CategoryPickerViewModel(
    private val useCase: GetCategoryPickerUseCase,
    val screenTracker: ScreenTracker
) : BaseViewModel() {
    val screenState = MutableLiveData<MessageState<CategoryPickerInfo>>()

    fun setCategory(category: Category) {
        launchWithState(screenState) { useCase.getPickerInfo(category) }
    }
}
