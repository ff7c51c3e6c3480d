/*
 * Exposes the view model's category page flow for a given loading state as LiveData, after
 * wrapping it in ArrayFlow and then SwitchingFlow.
 */
package nl.brasario.auctionplatform.features.category.presentation

import app.flow.ArrayFlow
import app.flow.SwitchingFlow
import app.category.picker.CategoryLoadingState

class CategoryPageLiveData(private val viewModel: CategoryViewModel) {

    operator fun invoke(result: CategoryLoadingState) = viewModel.asLiveData(
        SwitchingFlow(2, ArrayFlow(viewModel.categoryPageFlow, result, 9))
    )

}
