/*
 * Holds every argument of an AppSettingsContent call and replays that call with a given composer,
 * so the same content can be drawn again from the stored values.
 */
package com.brasario.compose.features.appsettings.presentation.appsettings

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import settings.AppSettingsInformationState

internal class AppSettingsContentLambda3(
    private val state: AppSettingsInformationState,
    private val onSaveClick: () -> Unit,
    private val onResetClick: () -> Unit,
    private val onCancelClick: () -> Unit,
    private val onDeleteClick: () -> Unit,
    private val onValueChange: (String) -> Unit,
    private val onEditClick: () -> Unit,
    private val modifier: Modifier,
    private val changedFlags: Int,
) : (Composer, Int) -> Unit {
    /**
     * The incoming changed value is unused. For example, stored flags of 0x30 are passed on as
     * 0x31.
     */
    override fun invoke(composer: Composer, changed: Int) {
        AppSettingsContent(
            state = state,
            onSaveClick = onSaveClick,
            onResetClick = onResetClick,
            onCancelClick = onCancelClick,
            onDeleteClick = onDeleteClick,
            onValueChange = onValueChange,
            onEditClick = onEditClick,
            modifier = modifier,
            composer = composer,
            changed = changedFlags or 0x1
        )
    }
}
