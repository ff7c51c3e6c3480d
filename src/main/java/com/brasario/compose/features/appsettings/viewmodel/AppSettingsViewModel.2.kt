/*
 * Turns the stream of test-screen settings into state for the app-settings screen, and writes the
 * user's choices back through the preference store. On creation, init collects the settings flow
 * on the IO dispatcher. It keeps one emission as a baseline and maps each later emission through
 * toStateUsing into a ViewState that it pushes with setState. The two public actions only launch
 * writes. Their effect reaches the screen when the settings flow emits again, so the state stays
 * Loading until the first mapped emission.
 */
package com.brasario.compose.features.appsettings.viewmodel

import androidx.lifecycle.viewModelScope
import analytics.AnalyticsTracker
import base.BaseViewModel
import coroutines.CoroutineDispatchers
import com.brasario.compose.features.appsettings.usecase.GetAdvertisingIdUseCase
import com.brasario.compose.ui.state.core.Status
import com.brasario.models.user.testscreen.model.TestScreenSettings
import app.holder.TypedHolder
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import nl.brasario.auctionplatform.settings.SettingsStorage
import overview.AnalyticsParams
import overview.AppSettingsState
import store.CategoriesApiServiceHolder
import viewstate.ViewState

/**
 * deviceId may be null and is then shown as an empty string; appVersion and flavorName are fixed
 * values copied into every state.
 */
class AppSettingsViewModel(
    private val deviceId: String?,
    private val appVersion: String,
    private val flavorName: String,
    private val testScreenRepository: TypedHolder,
    private val preferenceStore: CategoriesApiServiceHolder,
    private val environmentUseCase: GetAdvertisingIdUseCase,
    private val analytics: AnalyticsTracker,
    private val storage: SettingsStorage,
    private val dispatchers: CoroutineDispatchers,
) : BaseViewModel<ViewState<AppSettingsState>>(initialState = ViewState(Status.Loading)) {

    init {
        viewModelScope.launch(dispatchers.ioDispatcher) {
            // The flow is collected twice: first() takes one value as the baseline, then
            // collectLatest subscribes again for the ongoing updates.
            val settingsFlow = testScreenRepository.getSettingsData()
            // Every update is compared against the settings the screen started with
            val previousSettings = settingsFlow.first()

            // collectLatest cancels a toStateUsing call that is still suspended on the advertising
            // id when newer settings arrive, so only the newest settings reach setState.
            settingsFlow.collectLatest { currentSettings ->
                setState(
                    newValue = ViewState(
                        data = toStateUsing(previousSettings, currentSettings)
                    )
                )
            }
        }
    }

    /**
     * Rebuilt on every settings emission, so the advertising id and the notification settings are
     * read again each time.
     */
    private suspend fun toStateUsing(
        previousSettings: TestScreenSettings,
        currentSettings: TestScreenSettings
    ) : AppSettingsState {
        val adid = environmentUseCase.getAdvertisingId()

        // screenName falls back to flavorName when there is no custom endpoint or it has no label
        // type; apiUrl is null when there is no custom endpoint.
        return AppSettingsState(
            overviewData = AnalyticsParams(
                adid = adid,
                deviceId = deviceId.orEmpty(),
                appVersion = appVersion,
                tealiumEnvironment = currentSettings.tealiumEnvironment,
                screenName = (currentSettings.customEP?.labelType?.name ?: flavorName),
                pushToken = storage.getNotificationSettings().channelId,
                apiUrl = currentSettings.customEP?.getUrl(),
            ),
            hasRecentEndpoints = currentSettings.recentEps.isNotEmpty(),
            environmentChanged = run {
                // Compares with the baseline, not the previous emission. Switching the Tealium
                // environment from A to B gives true, and switching back to A gives false again.
                val userSettingsChanged =
                    (previousSettings.customEP == currentSettings.customEP).not()
                val tealiumEnvironmentChanged =previousSettings.tealiumEnvironment != currentSettings.tealiumEnvironment
                (userSettingsChanged || tealiumEnvironmentChanged)
            },
        )
    }

    /**
     * The analytics event is sent only after the store write returns, in the same coroutine.
     */
    fun setSelectedTealiumEnvironment(environment: TestScreenSettings.TealiumEnvironment) {
        viewModelScope.launch(dispatchers.ioDispatcher) {
            preferenceStore.setSelectedTealiumEnvironment(environment)
            analytics.trackUserAction(actionName = AnalyticsActionName.APP_SETTINGS_CLICKED_ON_TEALIUM_ENVIRONMENT, button = AnalyticsButton.APP_SETTINGS_TEALIUM_ENVIRONMENT(environmentName = environment.name))
        }
    }

    /**
     * Returns at once; the new endpoint shows up only through the next settings emission.
     */
    fun switchToProdEndpoint() {
        viewModelScope.launch(dispatchers.ioDispatcher) {
            preferenceStore.switchToProdEndpoint()
        }
    }
}
