package nl.brasario.auctionplatform.features.updatetime.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import nl.brasario.auctionplatform.features.updatetime.model.UpdateTimeScreenState
import nl.brasario.auctionplatform.features.updatetime.usecase.HasHandshakeExceptionUseCase

/**
 * The update-time screen's state: each check calls the API's health check, which only completes once the secure
 * connection works again (the device clock is right).
 */
@HiltViewModel
class UpdateTimeViewModel @Inject internal constructor(
    private val hasHandshakeExceptionUseCase: HasHandshakeExceptionUseCase,
) : ViewModel() {
    private val _uiState = MutableStateFlow(UpdateTimeScreenState.INITIAL)
    val uiState: StateFlow<UpdateTimeScreenState> = _uiState.asStateFlow()

    fun checkApiState() {
        _uiState.value = UpdateTimeScreenState.LOADING
        viewModelScope.launch {
            _uiState.value = if (hasHandshakeExceptionUseCase()) UpdateTimeScreenState.HEALTHY else UpdateTimeScreenState.INITIAL
        }
    }
}
