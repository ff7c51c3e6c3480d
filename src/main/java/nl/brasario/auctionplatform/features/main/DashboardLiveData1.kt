/*
 * Converts the dashboard use case's flow into LiveData, building a new LiveData on each invocation
 * with Unit.
 */
package nl.brasario.auctionplatform.features.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import nl.brasario.auctionplatform.features.account.usecase.GetDashboardUseCase

class DashboardLiveData1(private val useCase: GetDashboardUseCase) : (Unit) -> LiveData<*> {

    override fun invoke(p1: Unit) = useCase.getDashboard().asLiveData()
}
