/*
 * Shows the recently used endpoints and lets the user pick one. RecentEndpointsRoute collects the
 * view model's state and routes each selection to selectEndpoint. RecentEndpointsScreen shows a
 * loading indicator while the state is Empty and the list once it is Success. RecentEndpoints
 * draws one row per endpoint and marks the row equal to the current endpoint.
 */
package com.brasario.compose.features.appsettings.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brasario.compose.ui.extensions.hiltViewModel
import com.brasario.compose.features.appsettings.model.RecentEndpointsState
import com.brasario.compose.features.appsettings.presentation.components.RecentEndpointItem
import com.brasario.compose.features.appsettings.viewmodel.RecentEndpointsViewModel
import com.brasario.compose.ui.components.HammerLoading
import com.brasario.compose.ui.components.HammerToolbar
import com.brasario.models.user.testscreen.model.HammerCustomEP
import theme.HammerTheme

@Composable
fun RecentEndpointsRoute(
    onClickBack: () -> Unit,
    viewModel: RecentEndpointsViewModel = hiltViewModel(),
) {
    // Recomposes whenever the view model publishes a new state, such as the move from Empty to
    // Success or a change of the current endpoint after a selection.
    val uiState by viewModel.recentEndpointsState.collectAsState()

    RecentEndpointsScreen(
        onClickBack = onClickBack,
        state = uiState,
        onSelect = viewModel::selectEndpoint,
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun RecentEndpointsScreen(
    onClickBack: () -> Unit,
    state: RecentEndpointsState,
    onSelect: (HammerCustomEP) -> Unit,
) {
    val scrollState = rememberScrollState()

    Column(
        Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
    ) {
        HammerToolbar(
            title = "Recent Endpoints",
            modifier = Modifier.fillMaxWidth(),
            onBackClick = onClickBack
        )
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = 8.dp)
                .verticalScroll(scrollState)
        ) {
            // Empty is shown as a loading spinner rather than as an empty list, and the endpoints
            // are drawn only in the Success branch.
            when (state) {
                // wrapContentWidth together with align(CenterHorizontally) keeps the spinner at
                // its own width, centred inside the full-width column.
                RecentEndpointsState.Empty -> HammerLoading(
                    modifier = Modifier
                        .wrapContentWidth()
                        .align(Alignment.CenterHorizontally)
                        .padding(top = 24.dp)
                )
                is RecentEndpointsState.Success -> RecentEndpoints(
                    endpoints = state.endpoints,
                    ep = state.currentEP,
                    onSelect = onSelect
                )
            }
        }
    }
}

@Composable
internal fun RecentEndpoints(
    endpoints:Set<HammerCustomEP>,
    ep:HammerCustomEP?,
    onSelect: (HammerCustomEP) -> Unit,
) {
    // The same 16.dp is used for the card's outer padding and for each row's horizontal padding,
    // so the row text lines up with the card inset.
    val padding = 16.dp
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(padding)
            .background(HammerTheme.colors.cardBackground, MaterialTheme.shapes.medium)
    ) {
        // Each row shows endpoint.getUrl() and is selected when the endpoint equals ep. Both
        // onClick and the row's clickable modifier call onSelect with the same endpoint.
        endpoints.forEachIndexed { index, endpoint ->
            RecentEndpointItem(
                endpoint = endpoint.getUrl(),
                isSelected = endpoint == ep,
                onClick = { onSelect(endpoint) },
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(onClick = { onSelect(endpoint) })
                    .padding(horizontal = padding)
            )

            // No divider after the last endpoint
            if (endpoints.size-1 != index) {
                // size-1 is the last index, so with two endpoints only index 0 gets a divider, and
                // a one-item set gets none.
                Divider(
                    color = HammerTheme.colors.divider
                )
            }
        }
    }
}
