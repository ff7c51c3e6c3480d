/*
 * Binds one environment type to a selection callback, giving a no-argument action that reports
 * that fixed value each time it is invoked.
 */
package com.brasario.compose.features.appsettings.presentation

import com.brasario.models.user.testscreen.model.HammerCustomEP

private class EndpointInformationEnvironmentAction(
    private val onEnvironmentSelected: (HammerCustomEP.EnvironmentType) -> Unit,
    private val environmentType: HammerCustomEP.EnvironmentType,
) : () -> Unit {
    override fun invoke() {
        onEnvironmentSelected(environmentType)
    }
}
