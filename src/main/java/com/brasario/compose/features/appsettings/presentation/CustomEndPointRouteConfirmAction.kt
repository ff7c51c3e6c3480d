/*
 * Wraps a confirm click so the view model applies its settings first, and only then is the
 * caller's onConfirm run.
 */
package com.brasario.compose.features.appsettings.presentation

import com.brasario.compose.features.appsettings.viewmodel.CustomEndpointViewModel

private class CustomEndPointRouteConfirmAction(
    private val viewModel: CustomEndpointViewModel,
    private val onConfirm: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        viewModel.applySettings()
        onConfirm()
    }
}
