package com.brasario.compose.features.appsettings.presentation.appsettings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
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
     * The incoming changed value is ignored. The stored flags are always forwarded to the wrapping
     * lambda with bit 0x1 set.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // The Compose compiler supplies the composer to the call inside the lambda.
        val content: @Composable () -> Unit = {
            AppSettingsButtons(
                isSettingsEnabled = isSettingsEnabled,
                isSyncEnabled = isSyncEnabled,
                onCustomEpClicked = onSaveClick,
                onRecentEpClicked = onResetClick,
                onCancelClick = onCancelClick,
                onDeleteClick = onDeleteClick,
                modifier = modifier,
            )
        }
        composableLambdaInstance(KEY, true, content).invoke(composer, changedFlags or 0x1)
    }

    private companion object {
        const val KEY = -1_826_417_035
    }
}
