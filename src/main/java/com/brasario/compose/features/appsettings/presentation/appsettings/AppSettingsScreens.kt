/*
 * Connects AppSettingsViewModel to the settings UI and supplies its smaller building blocks.
 * AppSettingsRoute collects the view model's uiState and shows a centred spinner while the status
 * is Loading. Otherwise it hands the state's data to AppSettingsContent, with navigation lambdas
 * from the caller and two view model methods for endpoint and Tealium changes. The button column
 * and the title-value row are stateless and driven only by their parameters.
 */
package com.brasario.compose.features.appsettings.presentation.appsettings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.brasario.compose.ui.extensions.hiltViewModel
import com.brasario.compose.features.appsettings.viewmodel.AppSettingsViewModel
import com.brasario.compose.ui.components.HammerButton
import com.brasario.compose.ui.components.HammerLoading
import com.brasario.compose.ui.components.HammerOutlinedButton
import com.brasario.compose.ui.components.HammerSecondaryButton
import com.brasario.compose.ui.state.core.Status
import theme.HammerTheme

@Composable
fun AppSettingsLoading(
    modifier: Modifier,
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ) {
        HammerLoading(
            modifier = Modifier.wrapContentSize()
        )
    }
}

@Composable
fun AppSettingsRoute(
    navigateBack: () -> Unit,
    navigateToCustomEp: () -> Unit,
    navigateToRecentEp: () -> Unit,
    onOtherClick: () -> Unit,
    viewModel: AppSettingsViewModel = hiltViewModel(),
) {
    // Collection pauses while the lifecycle is below STARTED, and the latest value is read again
    // on return.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    // Every status other than Loading falls through to the else branch, including any error
    // status.
    when (uiState.status) {
        Status.Loading -> {
            AppSettingsLoading(
                modifier = Modifier.fillMaxSize()
            )
        }
        else -> {
            // When data is null in a non-loading status, nothing at all is drawn.
            uiState.data?.let { state ->
                val onToolbarBackClicked = remember(onOtherClick, state, navigateBack) {
                    {
                        // While isSyncEnabled is true, back calls onOtherClick, the same callback
                        // the restart button uses, instead of navigateBack. Keying remember on
                        // state rebuilds the lambda whenever state changes, so the check always
                        // reads the current flag.
                        if (state.isSyncEnabled) onOtherClick() else navigateBack()
                    }
                }
                // Only the production-endpoint and Tealium actions reach the view model. The
                // custom, recent and restart actions go straight to the caller's lambdas.
                AppSettingsContent(
                    state = state,
                    onToolbarBackClicked = onToolbarBackClicked,
                    onCustomEpClicked = navigateToCustomEp,
                    onRecentEpClicked = navigateToRecentEp,
                    onProductionEpClicked = viewModel::switchToProdEndpoint,
                    onTealiumEnvironmentSelected = viewModel::setSelectedTealiumEnvironment,
                    onRestartClicked = onOtherClick,
                    modifier = Modifier.fillMaxSize()
                )
            }
        }
    }
}

/**
 * Renders a fixed column: an optional restart warning and button, the custom-endpoint button, an
 * optional recent-endpoint button, and the production-endpoint button.
 */
@Composable
fun AppSettingsButtons(
    isSettingsEnabled: Boolean,
    isSyncEnabled: Boolean,
    onCustomEpClicked: () -> Unit,
    onRecentEpClicked: () -> Unit,
    onCancelClick: () -> Unit,
    onDeleteClick: () -> Unit,
    modifier: Modifier,
) {
    Column(
        modifier = modifier,
    ) {
        // The red warning and the restart button appear together, and only while isSyncEnabled is
        // true.
        if (isSyncEnabled) {
            Text(
                text = "App should be restarted to have the impact of the changes.",
                modifier = Modifier.padding(horizontal = 24.dp, vertical = 8.dp),
                style = HammerTheme.typography.body.regular.copy(color = MaterialTheme.colorScheme.error),
            )
            HammerOutlinedButton(
                onClick = onDeleteClick,
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag("button_restart")
                    .padding(horizontal = 20.dp, vertical = 10.dp),
            )
        }
        // Always shown, at its natural width, unlike the full-width production button.
        HammerButton(
            text = "Connect to Custom EP",
            onClick = onCustomEpClicked,
            modifier = Modifier
                .testTag("button_customEp")
                .padding(20.dp)
        )
        // The recent-endpoint button is hidden unless isSettingsEnabled is true, so with both
        // flags false only the custom and production buttons remain.
        if (isSettingsEnabled) {
            HammerButton(
                text = "Connect to Recent EP",
                onClick = onRecentEpClicked,
                modifier = Modifier
                    .testTag("button_recentEps")
                    .padding(20.dp)
            )
        }
        // fillMaxWidth is placed before padding, so the 20 dp inset is taken from the full width.
        HammerSecondaryButton(
            text = "Connect to Production EP",
            onClick = onCancelClick,
            modifier = Modifier
                .testTag("button_productionEp")
                .fillMaxWidth()
                .padding(20.dp),
        )
    }
}

/**
 * Used both on the information card and as the clickable environment header, so layout changes
 * here affect both.
 */
@Composable
fun AppSettingsInformationItem(
    title: String,
    value: String,
    modifier: Modifier,
) {
    // SpaceEvenly spreads the title and value across whatever width the modifier gives. The
    // value's 16 dp start padding keeps the two apart when space is tight.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceEvenly,
    ) {
        Text(
            text = title,
            modifier = Modifier.align(Alignment.CenterVertically),
            style = HammerTheme.typography.label,
        )
        Text(
            text = value,
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .padding(start = 16.dp),
            style = HammerTheme.typography.value,
        )
    }
}
