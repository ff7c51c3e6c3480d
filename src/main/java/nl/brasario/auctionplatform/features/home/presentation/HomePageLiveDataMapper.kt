/*
 * Acts as a function from Unit to LiveData, ignoring its argument and handing the view model's
 * homePage to its toLiveData.
 */
package nl.brasario.auctionplatform.features.home.presentation

import androidx.lifecycle.LiveData
import nl.brasario.auctionplatform.features.home.model.HomePage
import state.MessageState as Loadable

class HomePageLiveDataMapper(private val viewModel: HomeViewModel) :
    (Unit) -> LiveData<Loadable<HomePage>> {

    override fun invoke(p1: Unit): LiveData<Loadable<HomePage>> =
        viewModel.toLiveData(viewModel.homePage)
}
