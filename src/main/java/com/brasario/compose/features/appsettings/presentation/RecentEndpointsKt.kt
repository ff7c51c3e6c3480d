package com.brasario.compose.features.appsettings.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.viewmodel.compose.viewModel
import com.brasario.compose.features.appsettings.model.RecentEndpointsState
import com.brasario.compose.features.appsettings.viewmodel.RecentEndpointsViewModel
import com.brasario.models.user.testscreen.model.HammerCustomEP

@Composable
fun RecentEndpoints(
    recentEndpoints: Set<HammerCustomEP>,
    endpoint: HammerCustomEP?,
    onSelect: (HammerCustomEP) -> Unit

) {
}

/**
 * By default the ViewModel comes from viewModel(), scoped to the current ViewModelStoreOwner.
 */
@Composable
fun RecentEndpointsRoute(
    onClickBack: () -> Unit,
    viewModel: RecentEndpointsViewModel = viewModel(),
) {
    // Selecting forwards straight to selectEndpoint and does not call onClickBack, unlike saving
    // on the custom endpoint screen.
    val state by viewModel.recentEndpointsState.collectAsState()
    RecentEndpointsScreen(
        onClickBack = onClickBack,
        state = state,
        onSelect = { viewModel.selectEndpoint(it) }
    )
}

@Composable
fun RecentEndpointsScreen(
    onClickBack: () -> Unit,
    state: RecentEndpointsState,
    onSelect: (HammerCustomEP) -> Unit
) {
}
