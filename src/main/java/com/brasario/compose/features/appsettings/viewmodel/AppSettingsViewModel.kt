/*
 * Builds the app-settings screen state from the stream of test-screen settings, and lets the
 * screen change the Tealium environment or switch to the production endpoint. In init, a coroutine
 * on the IO dispatcher takes the first emitted settings as a baseline, then maps each emission
 * into a new state, fetching the advertising id and notification channel every time. The public
 * actions only call the settings updater, so any visible change reaches uiState through that
 * collector.
 */
package com.brasario.compose.features.appsettings.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.TealiumEnvironmentClickEvent
import app.tracking.AnalyticsTracker
import com.brasario.compose.features.appsettings.model.AppInformation
import com.brasario.compose.features.appsettings.model.AppSettingsState
import com.brasario.compose.features.appsettings.usecase.GetAdvertisingIdUseCase
import com.brasario.compose.ui.state.core.Status
import com.brasario.compose.ui.state.core.ViewState
import com.brasario.datalayer.appsettings.repository.TestScreenSettingsUpdater
import com.brasario.models.user.testscreen.model.TestScreenSettings
import coroutines.CoroutineDispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import nl.brasario.auctionplatform.settings.NotificationSettingsQuery
import nl.brasario.auctionplatform.settings.SettingsStorage

class AppSettingsViewModel(
    private val deviceId: String?,
    private val appVersion: String,
    private val flavorName: String,
    private val testScreenRepository: TestScreenSettingsUpdater,
    private val environmentUseCase: GetAdvertisingIdUseCase,
    private val analytics: AnalyticsTracker,
    private val storage: SettingsStorage,
    private val dispatchers: CoroutineDispatchers,
) : ViewModel() {

    /**
     * Stays Loading until the first collected settings have been mapped.
     */
    private val state = MutableStateFlow(ViewState<AppSettingsState>(Status.Loading))
    val uiState: StateFlow<ViewState<AppSettingsState>> = state

    init {
        viewModelScope.launch(dispatchers.ioDispatcher) {
            val settingsFlow = testScreenRepository.storage.data
            // Every update is compared against the settings the screen started with
            val previousSettings = settingsFlow.first()

            // collectLatest cancels an unfinished mapping when newer settings arrive, so a slow
            // advertising-id lookup cannot publish outdated data.
            settingsFlow.collectLatest { currentSettings ->
                state.value = ViewState(
                    data = toStateUsing(previousSettings, currentSettings)
                )
            }
        }
    }

    private suspend fun toStateUsing(
        previousSettings: TestScreenSettings,
        currentSettings: TestScreenSettings
    ) : AppSettingsState {
        // Suspends on every emission; a failed lookup gives an empty string, so the state is still
        // built.
        val adid = environmentUseCase.getAdvertisingId()

        // Without a custom endpoint, the name falls back to the flavor name and the endpoint is null.
        return AppSettingsState(
            overviewData = AppInformation(
                advertisingId = adid,
                androidId = deviceId.orEmpty(),
                version = appVersion,
                environment = currentSettings.tealiumEnvironment,
                name = (currentSettings.customEP?.labelType?.name ?: flavorName),
                channel = NotificationSettingsQuery(storage)().channelId,
                endpoint = currentSettings.customEP?.getUrl(),
            ),
            hasRecentEndpoints = currentSettings.recentEps.isNotEmpty(),
            environmentChanged = run {
                // Compares against the baseline, not the last emission: switching environment A to
                // B and back to A yields false again.
                val userSettingsChanged =
                    (previousSettings.customEP == currentSettings.customEP).not()
                val tealiumEnvironmentChanged =previousSettings.tealiumEnvironment != currentSettings.tealiumEnvironment
                (userSettingsChanged || tealiumEnvironmentChanged)
            },
        )
    }

    /**
     * The click is tracked only after the update returns; if setTealiumEnvironment throws, no
     * event is sent.
     */
    fun setSelectedTealiumEnvironment(environment: TestScreenSettings.TealiumEnvironment) {
        viewModelScope.launch(dispatchers.ioDispatcher) {
            testScreenRepository.setTealiumEnvironment(environment)
            analytics.analytics.track(TealiumEnvironmentClickEvent(environmentName = environment.name))
        }
    }

    /**
     * The coroutine runs on the IO dispatcher and is cancelled with the ViewModel.
     */
    fun switchToProdEndpoint() {
        viewModelScope.launch(dispatchers.ioDispatcher) {
            testScreenRepository.switchToProdEndpoint()
        }
    }
}
