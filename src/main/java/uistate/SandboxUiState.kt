package uistate

/** The steps the sandbox screen goes through. */
sealed interface SandboxUiState

data object IdleState : SandboxUiState

data object LoadingState : SandboxUiState

/** Loaded: [address] is the time the screen was opened with. */
data class LoadedState(val address: String) : SandboxUiState
