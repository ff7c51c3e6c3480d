/*
 * Passes text entered as the URL to the view model, which stores it as the container prefix.
 */
package com.brasario.compose.features.appsettings.presentation

import com.brasario.compose.features.appsettings.viewmodel.CustomEndpointViewModel

private class CustomEndPointRouteUrlCallback(
    private val viewModel: CustomEndpointViewModel,
) : (String) -> Unit {
    override fun invoke(url: String) = viewModel.setContainerPrefix(url)
}
