/*
 * Keeps an editable draft of the custom endpoint and compares it with the stored one to drive the
 * screen. init seeds the draft once from storage, and the setters replace it through
 * updateEndpoint. screenState combines the stored customEP with the draft. applySettings writes
 * the draft to storage only when the user commits.
 */
package com.brasario.compose.features.appsettings.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brasario.compose.features.appsettings.model.CustomEndpointScreenState
import com.brasario.models.user.testscreen.model.HammerCustomEP
import com.brasario.datalayer.appsettings.repository.TestScreenSettingsUpdater
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class CustomEndpointViewModel(
    private val endpointStore: TestScreenSettingsUpdater
) : ViewModel() {

    // no need to emit anything here, we write the data at the end to the preferenceStore
    private val endpointFlow = MutableStateFlow<HammerCustomEP?>(null)

    /**
     * Stored X with draft X gives NoChange(X). After setLabelType the draft becomes Y, which gives
     * Changed(Y). After applySettings the store holds Y, which gives NoChange(Y). When both are
     * null, the result is Empty.
     */
    val screenState = endpointStore.storage.data
        .map { it.customEP }
        .combine(endpointFlow) { previousEndpoints: HammerCustomEP?, currentEndpoint: HammerCustomEP? ->
            when {
                currentEndpoint == null && previousEndpoints == null -> CustomEndpointScreenState.Empty
                currentEndpoint != null && currentEndpoint != previousEndpoints -> CustomEndpointScreenState.Changed(
                    currentEndpoint
                )

                else -> previousEndpoints?.let(CustomEndpointScreenState::NoChange)
                    ?: CustomEndpointScreenState.Empty
            }
        }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = CustomEndpointScreenState.Empty,
        )

    /**
     * A null draft writes nothing.
     */
    fun applySettings() {
        viewModelScope.launch(Dispatchers.IO) {
            (endpointFlow as StateFlow<HammerCustomEP?>).value?.let {
                endpointStore.setCustomEP(it)
            }
        }
    }

    /**
     * Holds the stored endpoint read in init; edits to the draft do not update it.
     */
    var endpoint: HammerCustomEP? = null

    init {
        viewModelScope.launch {
            endpointStore.storage.data
                .first()
                .let { settings ->
                    endpoint = settings.customEP
                    endpointFlow.value = endpoint
                }
        }
    }

    fun updateEndpoint(transform: HammerCustomEP.() -> HammerCustomEP) {
        // Before init has seeded a draft, or when nothing is stored, edits start from a default
        // HammerCustomEP(). The old value is read right away, but the emit happens later in a
        // coroutine.
        val oldOption = endpointFlow.value ?: HammerCustomEP()
        val newOption = transform(oldOption)

        viewModelScope.launch {
            // An edit that leaves the value equal, such as setting the same prefix, emits nothing.
            if (newOption != oldOption) endpointFlow.emit(newOption)
        }
    }

    fun setContainerPrefix(prefix: String) {
        updateEndpoint {
            copy(prefix = prefix)
        }
    }

    fun setEnvironment(type: HammerCustomEP.EnvironmentType) {
        updateEndpoint {
            copy(environmentType = type)
        }
    }

    fun setLabelType(type: HammerCustomEP.LabelType) {
        updateEndpoint {
            copy(labelType = type)
        }
    }
}
