package com.brasario.compose.features.appsettings.presentation.appsettings

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/**
 * Keeps every AppSettingsButtons argument so the call can be repeated with whatever composer is
 * supplied at invoke time.
 */
internal class AppSettingsButtonsLambda(
    private val isSettingsEnabled: Boolean,
    private val isSyncEnabled: Boolean,
    private val onSaveClick: () -> Unit,
    private val onResetClick: () -> Unit,
    private val onCancelClick: () -> Unit,
    private val onDeleteClick: () -> Unit,
    private val modifier: Modifier,
    private val changedFlags: Int,
) : (Composer, Int) -> Unit {
    /**
     * The incoming changed value is ignored. The stored flags are always forwarded with bit 0x1
     * set.
     */
    override fun invoke(composer: Composer, changed: Int) {
        AppSettingsButtons(
            isSettingsEnabled = isSettingsEnabled,
            isSyncEnabled = isSyncEnabled,
            onSaveClick = onSaveClick,
            onResetClick = onResetClick,
            onCancelClick = onCancelClick,
            onDeleteClick = onDeleteClick,
            modifier = modifier,
            composer = composer,
            changed = changedFlags or 0x1
        )
    }
}
