/*
 * Shows an editor for a custom endpoint with a prefix field, a choice of label type, a choice of
 * environment type and an apply button. CustomEndPointRoute collects the view model's screen state
 * and connects each edit to a view model setter. CustomEndPointScreen and EndpointInformation only
 * render the state they receive and report edits back through callbacks. Each edit therefore goes
 * to the view model, which publishes a new state that recomposes the screen. The apply button is
 * enabled only when that state is Changed and has a non-empty prefix.
 */
package com.brasario.compose.features.appsettings.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.brasario.compose.ui.extensions.hiltViewModel
import com.brasario.compose.features.appsettings.model.CustomEndpointScreenState
import com.brasario.compose.features.appsettings.presentation.components.EndpointPrefixField
import com.brasario.compose.features.appsettings.presentation.components.LabelOption
import com.brasario.compose.features.appsettings.viewmodel.CustomEndpointViewModel
import com.brasario.compose.ui.components.HammerButton
import com.brasario.compose.ui.components.HammerToolbar
import com.brasario.models.user.testscreen.model.HammerCustomEP
import theme.HammerTheme

@Composable
fun CustomEndPointRoute(
    onClickBack: () -> Unit,
    viewModel: CustomEndpointViewModel = hiltViewModel(),
) {
    // collectAsState with no initial value reads the StateFlow's current value, so every setter
    // call that updates screenState recomposes the screen with the new endpoint.
    val state by viewModel.screenState.collectAsState()
    // onSave calls applySettings before onClickBack, so the save is requested before the screen is
    // left.
    CustomEndPointScreen(
        onClickBack = onClickBack,
        state = state,
        onUrlChanged = viewModel::setContainerPrefix,
        onLabelTypeChanged = viewModel::setLabelType,
        onEnvironmentChanged = viewModel::setEnvironment,
        onSave = {
            viewModel.applySettings()
            onClickBack()
        }
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CustomEndPointScreen(
    onClickBack: () -> Unit,
    state: CustomEndpointScreenState,
    onUrlChanged: (String) -> Unit,
    onLabelTypeChanged: (HammerCustomEP.LabelType) -> Unit,
    onEnvironmentChanged: (HammerCustomEP.EnvironmentType) -> Unit,
    onSave: () -> Unit
) {
    val scrollState = rememberScrollState()
    // customEp is read from the common state type, so the form renders the same way whichever
    // state subtype is current.
    val customEp = state.customEp
    // A Changed state with prefix "" leaves the button disabled, and any non-Changed state
    // disables it whatever its prefix; only a Changed state with, for example, prefix "dev"
    // enables it.
    val changed = state is CustomEndpointScreenState.Changed && state.customEp.prefix.isNotEmpty()
    Column(Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background)) {
        HammerToolbar(
            title = "Custom Endpoint",
            onBackClick = onClickBack,
            modifier = Modifier.fillMaxWidth(),
        )

        Column(
            modifier = Modifier.fillMaxSize()
                .padding(top = 8.dp)
                .verticalScroll(scrollState)
        ) {
            // The form is rebuilt from customEp on every state change, and its three callbacks
            // lead straight to the Route's view model setters.
            EndpointInformation(
                customEP = customEp,
                onUrlChanged = onUrlChanged,
                onLabelTypeSelected = onLabelTypeChanged,
                onEnvironmentSelected = onEnvironmentChanged,
                modifier = Modifier.fillMaxWidth()
                    .wrapContentHeight()
                    .padding(16.dp)
                    .background(HammerTheme.colors.cardBackground, MaterialTheme.shapes.medium)
            )

            HammerButton(
                text = "Apply Settings",
                onClick = { onSave() },
                modifier = Modifier.testTag("button_applySettings").fillMaxWidth().padding(20.dp),
                enabled = changed
            )
        }

    }
}

@Composable
fun EndpointInformation(
    customEP: HammerCustomEP,
    onUrlChanged: (String) -> Unit,
    onLabelTypeSelected: (HammerCustomEP.LabelType) -> Unit,
    onEnvironmentSelected: (HammerCustomEP.EnvironmentType) -> Unit,
    modifier: Modifier
) {
    Column(modifier = modifier) {
        // The field receives customEP.prefix on every recomposition and forwards each change to
        // onUrlChanged, which is setContainerPrefix when called from the Route.
        EndpointPrefixField(
            modifier = Modifier.padding(horizontal = 16.dp),
            prefix = customEP.prefix,
            onPrefixChanged = { onUrlChanged(it) }
        )
        HorizontalDivider(color = HammerTheme.colors.divider)
        Text(
            text = "Label",
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            style = HammerTheme.typography.sectionHeader
        )
        HorizontalDivider(color = HammerTheme.colors.divider)
        // There is one option per LabelType constant, in declaration order, and the option equal
        // to customEP.labelType is marked selected. Its test tag is "label_" followed by the
        // constant name, for example "label_" plus label.name.
        HammerCustomEP.LabelType.entries.forEach { label ->
            LabelOption(
                text = label.name,
                isSelected = customEP.labelType == label,
                onSelect = { onLabelTypeSelected(label) },
                modifier = Modifier.testTag("label_" + label.name).fillMaxWidth()
            )
            // Every label option is followed by a divider, including the last one, so that divider
            // also separates the label list from the Type header.
            HorizontalDivider(color = HammerTheme.colors.divider)
        }

        Text(
            text = "Type",
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            style = HammerTheme.typography.sectionHeader
        )
        HorizontalDivider(color = HammerTheme.colors.divider)
        // This mirrors the label list but uses environment types and the "envType_" tag prefix.
        // forEachIndexed provides the index that is compared with lastIndex to leave out the final
        // divider.
        HammerCustomEP.EnvironmentType.entries.forEachIndexed { index, env ->
            LabelOption(
                text = env.name,
                isSelected = customEP.environmentType == env,
                onSelect = { onEnvironmentSelected(env) },
                modifier = Modifier.testTag("envType_" + env.name).fillMaxWidth()
            )
            // No divider after the last environment option
            if (index != HammerCustomEP.EnvironmentType.entries.lastIndex) {
                // With three environment types, indices 0 and 1 get a divider and index 2 does
                // not, so the card ends without a trailing line.
                HorizontalDivider(color = HammerTheme.colors.divider)
            }
        }
    }
}
