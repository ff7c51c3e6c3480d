/*
 * Turns the view model's switchToProdEndpoint into a no-argument callback that calls it once per
 * invocation.
 */
package com.brasario.compose.features.appsettings.presentation.appsettings

import com.brasario.compose.features.appsettings.viewmodel.AppSettingsViewModel

internal class SwitchToProdEndpointAction(
    private val receiver: AppSettingsViewModel,
) : () -> Unit {
    override fun invoke() {
        receiver.switchToProdEndpoint()
    }
}
