/*
 * Reads uiState.flag on every call, then runs onTrue when it is true and onFalse otherwise.
 */
package com.brasario.compose.features.appsettings.presentation.appsettings

import state.AppUiState

internal class SelectByFlagAction(
    private val uiState: AppUiState,
    private val onTrue: () -> Unit,
    private val onFalse: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        if (uiState.flag) onTrue() else onFalse()
    }
}
