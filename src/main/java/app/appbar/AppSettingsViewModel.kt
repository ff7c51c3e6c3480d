/*
 * Supplies the state of an app settings screen: the view model takes its collaborators through the
 * constructor and exposes uiState, LiveData built by passing the values observed from a
 * SwitchingFlow, this view model and the number 11 through a StateMappingFlow.
 */
package app.appbar

import analytics.AnalyticsApi
import androidx.lifecycle.asLiveData
import categories.CategoriesApiServiceHolder
import com.brasario.compose.features.appsettings.usecase.GetAdvertisingIdUseCase
import flow.StateMappingFlow
import nl.brasario.auctionplatform.core.BaseViewModel
import nl.brasario.auctionplatform.core.navigation.NavigationController
import nl.brasario.auctionplatform.settings.SettingsStorage
import app.flow.SwitchingFlow

/**
 * switchingFlow is not kept as a property; it is used once, while uiState is initialised at
 * construction.
 */
class AppSettingsViewModel(
        switchingFlow: SwitchingFlow,
        private val resourceProvider: CategoriesApiServiceHolder,
        private val appSettingsUseCase: GetAdvertisingIdUseCase,
        private val buildNumber: String,
        private val storage: SettingsStorage,
        private val navigator: NavigationController,
        private val analytics: AnalyticsApi,
        val appVersion: String,
        private val flavorName: String
) :

        BaseViewModel() {

    // Flow derived from the switching flow together with this view model, exposed as LiveData
    val uiState = StateMappingFlow(switchingFlow.observe(), this, 11).asLiveData()
}
