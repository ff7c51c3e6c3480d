/*
 * Builds the sandbox screen's state from its navigation route. The route's currentTime is fed into
 * a timed flow, and the flow is shared as a StateFlow for the screen to collect.
 */
package com.brasario.compose.features.sandbox

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.brasario.compose.navigation.screens.SandboxNavigation
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import uistate.IdleState
import uistate.LoadedState
import uistate.LoadingState
import uistate.SandboxUiState

@HiltViewModel
class SandboxViewModel @Inject constructor(savedStateHandle: SavedStateHandle) : ViewModel() {

    /**
     * Rebuilds the typed SandboxNavigation route from the arguments saved for this screen.
     */
    private val route: SandboxNavigation = savedStateHandle.toRoute()

    /**
     * The flow runs while it has collectors and for 5 seconds after the last one leaves. If it
     * starts again later, the sequence restarts from IdleState, so LoadedState arrives 4 seconds
     * after collection begins.
     */
    val uiState: StateFlow<SandboxUiState> = sandboxUiStateStream(route.currentTime)
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5_000),
            initialValue = IdleState
        )
}

// Steps through the three states, two seconds apart.
private fun sandboxUiStateStream(screenId: String): Flow<SandboxUiState> =
    flow {
        emit(IdleState)

        delay(2_000)

        emit(LoadingState)

        delay(2_000)

        // Ends the sequence. The route's currentTime string is passed into LoadedState here.
        emit(LoadedState(screenId))
    }
