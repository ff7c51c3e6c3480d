/*
 * Acts as a function from Unit to LiveData that ignores its argument and exposes the use case's
 * home categories flow as LiveData.
 */
package nl.brasario.auctionplatform.features.home.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import nl.brasario.auctionplatform.features.home.model.HomeCategories
import nl.brasario.auctionplatform.features.home.usecase.GetHomeCategoriesUseCase

class HomeCategoriesLiveDataMapper(private val welcomeMessageUseCase: GetHomeCategoriesUseCase) :
    (Unit) -> LiveData<HomeCategories> {

    override fun invoke(p1: Unit): LiveData<HomeCategories> {
        // getHomeCategories is called again on every invoke, and its flow is wrapped in a new
        // LiveData.
        return welcomeMessageUseCase.getHomeCategories().asLiveData()
    }
}
