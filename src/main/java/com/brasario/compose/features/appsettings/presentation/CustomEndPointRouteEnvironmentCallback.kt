/*
 * Adapts an environment selection into a call on the view model, so the object can be passed
 * wherever a function taking the environment type is expected.
 */
package com.brasario.compose.features.appsettings.presentation

import com.brasario.compose.features.appsettings.viewmodel.CustomEndpointViewModel
import com.brasario.models.user.testscreen.model.HammerCustomEP

private class CustomEndPointRouteEnvironmentCallback(
    private val viewModel: CustomEndpointViewModel,
) : (HammerCustomEP.EnvironmentType) -> Unit {
    override fun invoke(environmentType: HammerCustomEP.EnvironmentType) =
        viewModel.setEnvironment(environmentType)
}
