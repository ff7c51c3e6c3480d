/*
 * Lays out the settings screen: a scaffold whose toolbar goes back, and a scrollable column
 * holding the information card and the endpoint buttons. It holds no state of its own. Every value
 * shown comes from the AppSettingsState passed in, and every user action is forwarded to one of
 * the callbacks, so the caller decides what each click does.
 */
package com.brasario.compose.features.appsettings.presentation.appsettings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.brasario.compose.ui.components.HammerToolbar
import com.brasario.models.user.testscreen.model.TestScreenSettings.TealiumEnvironment
import com.brasario.compose.features.appsettings.model.AppSettingsState
import theme.HammerTheme

/**
 * Every callback and the modifier are required, with no defaults, so each caller must wire all six
 * actions explicitly.
 */
@OptIn(ExperimentalMaterial3Api::class)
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
    // The scaffold's padding values are applied before verticalScroll. This keeps the scrolling
    // area below the toolbar instead of letting content scroll under it.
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
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .padding(top = 8.dp)
                .verticalScroll(rememberScrollState())
        ) {
            // The information card, with the environment picker, sits above the buttons, so the
            // picker's list pushes them down when it expands.
            AppSettingsInformation(
                information = state.overviewData,
                onEnvironmentChange = onTealiumEnvironmentSelected,
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(16.dp)
                    .background(HammerTheme.colors.cardBackground, MaterialTheme.shapes.medium)
            )
            // The production-endpoint action is passed as onCancelClick and restart as
            // onDeleteClick. The parameter names on AppSettingsButtons do not describe what they
            // are used for, so trace both ends before renaming or rewiring either one.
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
