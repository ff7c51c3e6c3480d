package nl.brasario.auctionplatform.features.home.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.brasario.models.auction.category.Category
import nl.brasario.auctionplatform.features.home.usecase.GetHomeCategoriesUseCase

class HomeCategoriesLiveDataMapper(private val welcomeMessageUseCase: GetHomeCategoriesUseCase) :
    (Unit) -> LiveData<List<Category>> {

    /**
     * Each call returns a new LiveData that collects the use case's category flow while observed.
     */
    override fun invoke(p1: Unit): LiveData<List<Category>> {
        return welcomeMessageUseCase.getHomeCategories().asLiveData()
    }
}
