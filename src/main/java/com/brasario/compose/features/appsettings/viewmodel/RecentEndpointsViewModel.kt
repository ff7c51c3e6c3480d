/*
 * Exposes the stored list of recently used endpoints together with the current custom endpoint,
 * and lets the user pick one. recentEndpointsState maps each storage emission. selectEndpoint
 * writes the choice back to storage, so the choice appears in the next emission.
 */
package com.brasario.compose.features.appsettings.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brasario.compose.features.appsettings.model.RecentEndpointsState
import com.brasario.models.user.testscreen.model.HammerCustomEP
import com.brasario.datalayer.appsettings.repository.TestScreenSettingsUpdater
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class RecentEndpointsViewModel(
    private val endpointStore: TestScreenSettingsUpdater
) : ViewModel() {
    /**
     * Success only for a non-empty list. The upstream stays active for 5 seconds after the last
     * collector leaves, so a quick resubscribe reuses it.
     */
    val recentEndpointsState = endpointStore.storage.data
        .map {
            when {
                // Success also carries the current customEP, which may be null when no endpoint is
                // chosen.
                it.recentEps.isNotEmpty() -> RecentEndpointsState.Success(it.recentEps, it.customEP)
                else -> RecentEndpointsState.Empty
            }
        }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = RecentEndpointsState.Empty,
        )

    /**
     * The selected endpoint replaces the stored custom endpoint; the call returns before the write
     * finishes.
     */
    fun selectEndpoint(customEP: HammerCustomEP) {
        viewModelScope.launch(Dispatchers.IO) {
            endpointStore.setCustomEP(customEP)
        }
    }
}
