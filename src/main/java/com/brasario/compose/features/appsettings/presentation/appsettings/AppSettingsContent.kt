package com.brasario.compose.features.appsettings.presentation.appsettings

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.brasario.compose.ui.components.HammerToolbar
import com.brasario.models.user.testscreen.model.TestScreenSettings.TealiumEnvironment
import model.AppSettingsState

/**
 * Maps the screen callbacks onto the button group's generic names. The production switch goes to
 * onCancelClick and restart goes to onDeleteClick.
 */
@Composable
fun AppSettingsContent(
    state: AppSettingsState,
    onToolbarBackClicked: () -> Unit,
    onCustomEpClicked: () -> Unit,
    onRecentEpClicked: () -> Unit,
    onProductionEpClicked: () -> Unit,
    onTealiumEnvironmentSelected: (TealiumEnvironment) -> Unit,
    onRestartClicked: () -> Unit,
    modifier: Modifier,
) {
    Scaffold(
        modifier = modifier,
        topBar = {
            HammerToolbar(
                title = "App Settings",
                onBackClick = onToolbarBackClicked,
            )
        },
    ) { paddingValues ->
        Column(
            modifier = Modifier.padding(paddingValues)
        ) {
            // The environment picker sits above the buttons, so its list pushes them down when it
            // expands.
            AppSettingsEnvironments(
                selected = state.tealiumEnvironment,
                onSelect = onTealiumEnvironmentSelected,
                modifier = Modifier.fillMaxWidth()
            )
            AppSettingsButtons(
                isSettingsEnabled = state.isSettingsEnabled,
                isSyncEnabled = state.isSyncEnabled,
                onCustomEpClicked = onCustomEpClicked,
                onRecentEpClicked = onRecentEpClicked,
                onCancelClick = onProductionEpClicked,
                onDeleteClick = onRestartClicked,
                modifier = Modifier.fillMaxWidth()
            )
        }
    }
}
