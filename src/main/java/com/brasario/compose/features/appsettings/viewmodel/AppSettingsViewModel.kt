package com.brasario.compose.features.appsettings.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.TealiumAnalytics
import appsettings.AppSettingsState
import categories.CategoriesApiServiceHolder
import com.brasario.compose.ui.state.core.Status
import com.brasario.datalayer.appsettings.repository.TestScreenSettingsUpdater
import com.brasario.models.user.testscreen.model.TestScreenSettings
import coroutines.CoroutineDispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class AppSettingsViewModel(
    private val appVersion: String,
    private val flavorName: String,
    private val appFlavor: String,
    private val testScreenRepository: TestScreenRepository,
    private val preferenceStore: CategoriesApiServiceHolder,
    private val analytics: TealiumAnalytics,
    private val dispatchers: CoroutineDispatchers,
) : ViewModel() {
    /**
     * Stays Loading until the first settings arrive; every later update replaces it with Success.
     */
    val state = MutableStateFlow(AppSettingsState(status = Status.Loading))

    init {
        viewModelScope.launch {
            // The first emission is kept as a fixed baseline and passed to every later mapping.
            val settings = testScreenRepository.observeSettings().first()

            // The map runs on the IO dispatcher and the state update on the main dispatcher,
            // because each flowOn covers only the operators above it.
            testScreenRepository.observeSettings()
                .map { it.toStateUsing(settings) }
                .flowOn(dispatchers.ioDispatcher)
                .onEach { newState ->
                    state.update { AppSettingsState(Status.Success, newState) }
                }
                .flowOn(dispatchers.mainDispatcher)
                .collect()
        }
    }

    fun setSelectedTealiumEnvironment(selectedTealiumEnvironment: TestScreenSettings.TealiumEnvironment) {
        viewModelScope.launch {
            analytics.repository.setEnvironment(selectedTealiumEnvironment)
        }
    }

    /**
     * Requires preferenceStore.value to be a TestScreenSettingsUpdater, or the cast throws.
     */
    fun switchToProdEndpoint() {
        viewModelScope.launch {
            (preferenceStore.value as TestScreenSettingsUpdater).setCustomEP(null)
        }
    }
}
