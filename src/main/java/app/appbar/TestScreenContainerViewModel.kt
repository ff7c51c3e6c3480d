package app.appbar

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.brasario.compose.features.appsettings.model.TestScreenContainerState
import com.brasario.compose.features.appsettings.usecase.GetAdvertisingIdUseCase
import com.brasario.compose.navigation.screens.AppSettingsNavigation
import com.brasario.datalayer.appsettings.repository.TestScreenSettingsUpdater
import com.brasario.models.user.testscreen.model.TestScreenSettings
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import navigation.NavControllerAction
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.core.BaseViewModel
import nl.brasario.auctionplatform.core.navigation.NavigationController
import nl.brasario.auctionplatform.features.testscreen.presentation.OnClickProdEpCoroutine
import nl.brasario.auctionplatform.features.testscreen.presentation.SetTealiumEnvironmentCoroutine
import nl.brasario.auctionplatform.settings.NotificationSettingsQuery
import nl.brasario.auctionplatform.settings.SettingsStorage

/**
 * The test screen container (TestScreenContainerFragment): the stored test settings with the
 * device's ids and the app version, and the buttons that open the endpoint screens or drop the
 * custom endpoint.
 */
class TestScreenContainerViewModel(
    updater: TestScreenSettingsUpdater,
    private val advertisingIdUseCase: GetAdvertisingIdUseCase,
    private val storage: SettingsStorage,
    private val navigator: NavigationController,
    private val androidId: String?,
    val appVersion: String,
    private val flavorName: String,
) : BaseViewModel() {

    /** The settings store, as OnClickProdEpCoroutine reaches it. */
    val resourceProvider = UpdaterHolder(updater)

    /** The settings store, as SetTealiumEnvironmentCoroutine reaches it. */
    val analytics = UpdaterHolder(updater)

    /** Rebuilt for every stored settings value. */
    val uiState: LiveData<TestScreenContainerState> = updater.storage.data.map { settings: TestScreenSettings ->
        TestScreenContainerState(
            settings,
            NotificationSettingsQuery(storage)(),
            advertisingIdUseCase.getAdvertisingId(),
            androidId.orEmpty(),
            appVersion,
            flavorName,
        )
    }.asLiveData()

    fun onClickCustomEP() = navigator.navigate(NavControllerAction(R.id.testScreenCustomEpFragment))

    fun onClickRecentEP() = navigator.navigate(NavControllerAction(R.id.testScreenRecentEpFragment))

    fun onClickProdEP() {
        viewModelScope.launch { OnClickProdEpCoroutine(this@TestScreenContainerViewModel).invoke() }
    }

    /** The Compose app settings, the newer form of this screen. */
    fun onClickNewTestScreen() = navigator.navigate(
        NavControllerAction(R.id.action_to_compose, androidx.core.os.bundleOf("route" to AppSettingsNavigation))
    )

    fun setSelectedTealiumEnvironment(environment: TestScreenSettings.TealiumEnvironment) {
        viewModelScope.launch { SetTealiumEnvironmentCoroutine(this@TestScreenContainerViewModel, environment).invoke() }
    }

    /** Holds the settings store under the name the coroutines read. */
    class UpdaterHolder(val updater: TestScreenSettingsUpdater)
}
