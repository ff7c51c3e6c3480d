/*
 * Fills a padding-receiving content slot with a scrolling column that holds the settings
 * information field and the settings buttons. Both are fed from the stored
 * AppSettingsInformationState and callbacks. The group is skipped only when the padding is
 * reported unchanged and the composer is skipping.
 */
package com.brasario.compose.features.appsettings.presentation.appsettings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import settings.AppSettingsInformationState
import theme.appColors

internal class AppSettingsContentLambda2(
    private val state: AppSettingsInformationState,
    private val onValueChange: (String) -> Unit,
    private val onSaveClick: () -> Unit,
    private val onResetClick: () -> Unit,
    private val onCancelClick: () -> Unit,
    private val onDeleteClick: () -> Unit,
) : (PaddingValues, Composer, Int) -> Unit {
    override fun invoke(paddingValues: PaddingValues, composer: Composer, changed: Int) {
        var n = changed
        // When none of the 0xe bits are set, the padding state is unknown, so composer.changed is
        // asked and the answer is recorded as 0x4 or 0x2. For example, changed = 0x10 with the
        // same padding gives n = 0x12, which matches under 0x5b and skips. changed = 0 gives n =
        // 0x2, which never matches, so the column is always composed.
        if (changed and 0xe == 0) {
            n = n or (if (composer.changed(paddingValues)) 0x4 else 0x2)
        }
        // Skip only when the padding is unchanged and the composer allows skipping
        if (n and 0x5b == 0x12 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The scaffold padding is applied first and the extra 8dp top gap after it.
            // verticalScroll comes last, so the content scrolls inside the padded area.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues)
                    .padding(top = 8.dp)
                    .verticalScroll(rememberScrollState())
            ) {
                // The field shows state.value and reports edits only through onValueChange, so it
                // reflects whatever the state holds rather than keeping its own copy.
                AppSettingsInformation(
                    value = state.value,
                    onValueChange = onValueChange,
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(16.dp)
                        .background(appColors.surface, MaterialTheme.shapes.medium),
                    composer = composer,
                    changed = 0,
                )
                // Button enablement comes straight from the state's isSettingsEnabled and
                // isSyncEnabled flags.
                AppSettingsButtons(
                    isSettingsEnabled = state.isSettingsEnabled,
                    isSyncEnabled = state.isSyncEnabled,
                    onSaveClick = onSaveClick,
                    onResetClick = onResetClick,
                    onCancelClick = onCancelClick,
                    onDeleteClick = onDeleteClick,
                    modifier = Modifier
                        .fillMaxSize(),
                    composer = composer,
                    changed = 0x180000,
                )
            }
        }
    }
}
